/*
 * Declares the team-details action, which is an authenticated GET on a team code. The controller
 * calls apply with the code. createInput turns a map into an Input by converting it to JSON and
 * validating it with jsonReads. require then checks the input, although no constraints are
 * declared.
 */
package dranoria.reader.team

import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import play.api.libs.json._
import com.iteration3.Smile
import com.iteration3.smile.JsonReader

/**
 * Action to represent the team's details view
 */
object DetailsView extends Action[DetailsViewTypes] {
  type QueryRef = dranoria.reader.team.QueryRef

  val fqName = "reader::DranoRia::Team.details"
  val authenticate = true
 
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()
  /**
   * The controller calls DetailsView(teamCode), which goes through here. The code is stored under
   * the same key that jsonReads reads.
   */
  def apply(teamCode: String) = extraInput("teamCode" -> teamCode)
 
  case class Input(teamCode: String) extends ActionInput with SecuredGetable {
    
    val routerUrlFragment = "gs/api/teams/:teamCode"
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * The explicit null branch keeps toString from calling a method on a null code.
     */
    override def toString(): String =
      "DetailsView.Input(" + (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + ")"
  }
  object Input extends JsonReader[Input] {
    def fromJson(json: JsValue): JsResult[Input] = json.validate(jsonReads)

    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "teamCode").read[String] map { teamCode => Input(teamCode) })

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "teamCode" -> Json.toJson(me.teamCode)
      )
    }
  }
  
  /**
   * A map without a teamCode string gives a JsError, not an Input.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(com.iteration3.smile.utils.MapUtil.toJson(data))
  def createDomainRef: QueryRef = Smile.grab[QueryRef]
  def require(input: DetailsView.Input, domainRef: QueryRef): Map[String, String] = {
    def constraints = Map()

    def messages = Map()

    ConstraintsCheker.checkConstraints(constraints, messages)
  }
}

trait DetailsViewTypes extends ActionTypes {
  type Input = DetailsView.Input
  type DomainRef = QueryRef
}

/*
 * Handles creating a team: a raw parameter map is turned into JSON, read into Input, and mapped
 * onto the domain's create-team command, while Output writes the resulting team code back as JSON.
 * Callers must be authenticated and hold the GSAdmin role. require hands empty constraint and
 * message maps to the shared checker. CreateActionTypes binds this action's Input and DomainRef
 * type members for the Action base.
 */
package dranoria.writer.team

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile._
import play.api.libs.json._
import com.iteration3.smile.utils.MapUtil.toJson

object CreateAction extends Action[CreateActionTypes] { 
  import play.api.libs.functional.syntax._
  val fqName = "writer::DranoRia::Team.create"
  val authenticate = true
  val roleList = List("GSAdmin")
  val allowed: Option[Boolean] = Some(true)
  val contextualList: List[String] = Nil

  /**
   * The map is converted to JSON before reading, so a missing or non-string teamCode, teamTitle or
   * flow comes back as a JsError rather than an exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(toJson(data))

  case class Input (
    teamCode : String, 
    teamTitle : String, 
    flow : String, 
    parentTeamCode : Option[String] = None
  ) extends ActionInput  with SecuredPostable {

		/**
		 * The request argument is not read; the command is built only from this input's four
		 * fields.
		 */
		def toCommandInput(request:play.api.mvc.Request[CreateAction.Input]): com.quamevex.gsdomain.aggregate.team.CreateTeamCommand.Input = {
			new com.quamevex.gsdomain.aggregate.team.CreateTeamCommand.Input(teamCode = teamCode, teamTitle = teamTitle, flow = flow, 
				parentTeamCode = parentTeamCode)
		}

		val routerUrlFragment = "gs/api/teams/create"
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

		/**
		 * Null fields print as "name=null"; an absent parent prints as "parentTeamCode=None".
		 */
		override def toString():String = {
			"CreateAction.Input(" + (if(teamCode==null) "teamCode=null" else "teamCode="+teamCode.toString)  + "," + (if(teamTitle==null) "teamTitle=null" else "teamTitle="+teamTitle.toString)  + "," + (if(flow==null) "flow=null" else "flow="+flow.toString)  + "," + (if(parentTeamCode==null) "parentTeamCode=null" else "parentTeamCode="+parentTeamCode.toString)  + ")"
		}

  }
  
  object Input extends JsonReader[CreateAction.Input] {
    def fromJson(json:JsValue): JsResult[Input] = {
      Json.fromJson[Input](json)  
    }

   	implicit val jsonWrites: Writes[Input] = new Writes[Input] {
			def writes(me:Input):JsObject =  {
			 	Json.obj( "teamCode" -> me.teamCode
					, "teamTitle" -> me.teamTitle
					, "flow" -> me.flow
					, "parentTeamCode" -> me.parentTeamCode
				)
			}
   	}

   	// readNullable turns an absent or null parentTeamCode into None, so
   	// {"teamCode":"A","teamTitle":"T","flow":"F"} reads as Input("A","T","F",None).
   	implicit val jsonReads: Reads[Input] = (
			(JsPath \ "teamCode").read[String] and
			(JsPath \ "teamTitle").read[String] and
			(JsPath \ "flow").read[String] and
			(JsPath \ "parentTeamCode").readNullable[String] 
		) (Input.apply _)

  }
	case class Output(teamCode:String) extends Jsonable {
    def toJson: JsObject = {
      Json.toJson(this).asInstanceOf[JsObject]
    }
  }

  object Output {
   	implicit val jsonWrites: Writes[Output] = new Writes[Output] {
			def writes(me:Output):JsObject =  {
			 	Json.obj( "teamCode" -> me.teamCode
				)
			}
   	}

  }

  type DomainRef = dranoria.writer.team.DomainRef
  /**
   * Each call fetches the domain reference from Smile.grab.
   */
  def createDomainRef:DomainRef = Smile.grab[DomainRef] 
  /**
   * Neither input nor domainRef is consulted; the result comes only from the empty maps below.
   */
  def require(input:Input, domainRef:DomainRef):Map[String, String] = {
    ConstraintsCheker.checkConstraints(constraints, messages);
  }

  private def messages:Map[String, String] = Map(); 

  private def constraints:Map[String, String] = Map(); 

}

trait CreateActionTypes  extends ActionTypes {
  type Input = dranoria.writer.team.CreateAction.Input
  type DomainRef = dranoria.writer.team.DomainRef
}

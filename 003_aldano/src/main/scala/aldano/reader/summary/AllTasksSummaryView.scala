package aldano.reader.summary

import scala.collection.immutable._
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.kplay._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.common._

import com.iteration3.smile.utils.MapUtil
import play.api.libs.json.{JsObject, JsPath, JsResult, JsValue, Json, Reads, Writes}

object AllTasksSummaryView extends Action[AllTasksSummaryViewTypes] {

    type QueryRef = aldano.reader.summary.QueryRef

    val fqName = "reader::AldaNo::Summary.allTasksSummary"
    val authenticate = false
    val roleList: List[String] = List()
    val allowed: Option[Boolean] = None
    val contextualList: List[String] = List()

    /** Creates action builder and returns it.
      *
      * @param fqName value passed to the action as its "fqName" input
      *
      * @return action builder with data and methods.
      */
    def apply(fqName: String): ActionBuilder[AllTasksSummaryViewTypes] =
    // The key must stay "fqName", the same path jsonReads reads, or input validation fails.
    extraInput("fqName" -> fqName)

    /**
    * Creates strong type Input instance from an data map.
    *
    * @param data map, where keys and their types must match to
    * interfaces described by 'in'
    *
    * @return result, that contains succesfully created input or Json error
    */
    override def createInput(data: Map[String, Any]): JsResult[Input] =
    // A missing or non-string "fqName" in the map comes back as a JsError rather than an
    // exception.
    Input.fromJson(MapUtil.toJson(data))

    case class Input(
        fqName: String
    ) extends ActionInput with Getable {
    /**
     * The ":fqName" segment has the same name as the Input field.
     */
    val routerUrlFragment: String = s"""api/summary/flows/:fqName/tasks"""

    def toJson: JsObject = {
        // The cast always holds because jsonWrites builds its result with Json.obj.
        Json.toJson(this).asInstanceOf[JsObject]
    }

        override def toString(): String = {
            // fqName is checked for null because the constructor can be called directly; jsonReads
            // itself never yields null.
            s"""AllTasksSummaryView.Input(""" + 
                        (if (fqName == null) """fqName=null""" else ("fqName=" + fqName.toString)) +
                        s""")"""
        }

    }

    object Input extends JsonReader[Input] {

        implicit val jsonWrites: Writes[Input] = new Writes[Input] {
            def writes(me: Input): JsObject = {
                Json.obj( "fqName" -> Json.toJson(me.fqName))
            }
        }

        def fromJson(json: JsValue): JsResult[Input] = {
            json.validate[Input](jsonReads)
        }

        /**
         * With a single field, one path read is mapped straight into Input, so no combinator
         * builder is needed.
         */
        implicit val jsonReads: Reads[Input] = (
            (JsPath \ "fqName").read[String] map {
                (fqName => new Input(
                                fqName)
                )
            }
        )

    }

    /** Creates query reference for this action. */
    def createDomainRef: QueryRef = {
        Smile.grab[QueryRef]
    }

    /**
    * Method detects, that side effect have all neccessary information to be executed.
    * It checka all constraints and if it has some errors, it returns them.
    *
    * @param input for side effect. It contains information, that is grabbed by user.
    * @param domainRef reference to object with minimum required domain logic.
    *
    * @return validation result. If it is empty, then all is ok. If it is not,
    * keys are names of constraints and values are messages for end users.
    */
    def require(input: Input, domainRef: QueryRef): Map[String, String] = {
    def constraints = Map[String, String]()
    def messages = Map[String, String]()

    ConstraintsCheker.checkConstraints(constraints, messages)
    }

}

trait AllTasksSummaryViewTypes extends ActionTypes {
    type Input = AllTasksSummaryView.Input
    type DomainRef = QueryRef
}

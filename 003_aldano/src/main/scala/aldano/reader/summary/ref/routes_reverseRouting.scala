/*
 * Builds handler references for the summary pages: each method of ReverseSummaryWebReaderCode
 * pairs the action returned by the SummaryWebReaderCode method of the same name with a HandlerDef
 * that describes that action. The description holds the class loader, controller and method names,
 * the parameter types in call order, the GET verb and a path pattern made of Routes.prefix plus a
 * template. In the template, each $name<[^/]+> part stands for exactly one path segment with no
 * slash in it. The class keeps no state, so every call builds a fresh reference.
 */
import aldano.Routes
import aldano.reader.summary.SummaryWebReaderCode

import _root_.play.core.Router.HandlerDef

package aldano.reader.summary.ref {

  /**
   * Holds one method per summary view, each taking the same String parameters, in the same order,
   * as the controller method it wraps.
   */
  class ReverseSummaryWebReaderCode {

    /**
     * The controller method runs when the reference is built, not when a request arrives, so any
     * work it does at that point happens on each call here. Its two arguments fill the fqName and
     * taskName segments of the path.
     */
    def allUsersTaskSummaryView(fqName:String, taskName:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      SummaryWebReaderCode.allUsersTaskSummaryView(fqName, taskName),
      HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.summary.SummaryWebReaderCode", "allUsersTaskSummaryView", Seq(classOf[String], classOf[String]), "GET", """""", Routes.prefix + """summary/flows/$fqName<[^/]+>/tasks/$taskName<[^/]+>/users""")
    )
  
    /**
     * The template has four dynamic segments, matching the four classOf[String] entries. The path
     * summary/flows/f/tasks/t/users/completed/days/7 also fits the template of
     * allUsersTaskCompletedView, and here it would give userName "completed".
     */
    def userTaskSummaryForDaysView(fqName:String, taskName:String, userName:String, durationInDays:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      SummaryWebReaderCode.userTaskSummaryForDaysView(fqName, taskName, userName, durationInDays),
      HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.summary.SummaryWebReaderCode", "userTaskSummaryForDaysView", Seq(classOf[String], classOf[String], classOf[String], classOf[String]), "GET", """""", Routes.prefix + """summary/flows/$fqName<[^/]+>/tasks/$taskName<[^/]+>/users/$userName<[^/]+>/days/$durationInDays<[^/]+>""")
    )
  
    /**
     * durationInDays is passed through as a String, and nothing here checks that it is a number.
     */
    def userSummaryForDaysView(userName:String, durationInDays:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      SummaryWebReaderCode.userSummaryForDaysView(userName, durationInDays),
      HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.summary.SummaryWebReaderCode", "userSummaryForDaysView", Seq(classOf[String], classOf[String]), "GET", """""", Routes.prefix + """summary/users/$userName<[^/]+>/days/$durationInDays<[^/]+>""")
    )
  
    /**
     * Pairs with taskSummaryForDaysView, whose template is this one with /days/$durationInDays
     * added.
     */
    def taskSummaryView(fqName:String, taskName:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      SummaryWebReaderCode.taskSummaryView(fqName, taskName),
      HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.summary.SummaryWebReaderCode", "taskSummaryView", Seq(classOf[String], classOf[String]), "GET", """""", Routes.prefix + """summary/flows/$fqName<[^/]+>/tasks/$taskName<[^/]+>""")
    )
  
    /**
     * A path such as summary/flows/f/tasks/completed/days/7 fits this template with taskName
     * "completed", and it also fits the template of allTasksCompletedView.
     */
    def taskSummaryForDaysView(fqName:String, taskName:String, durationInDays:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      SummaryWebReaderCode.taskSummaryForDaysView(fqName, taskName, durationInDays),
      HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.summary.SummaryWebReaderCode", "taskSummaryForDaysView", Seq(classOf[String], classOf[String], classOf[String]), "GET", """""", Routes.prefix + """summary/flows/$fqName<[^/]+>/tasks/$taskName<[^/]+>/days/$durationInDays<[^/]+>""")
    )
  
    /**
     * [^/]+ keeps fqName to one segment, so a name with a slash in it cannot fill this pattern.
     */
    def flowSummaryView(fqName:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      SummaryWebReaderCode.flowSummaryView(fqName),
      HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.summary.SummaryWebReaderCode", "flowSummaryView", Seq(classOf[String]), "GET", """""", Routes.prefix + """summary/flows/$fqName<[^/]+>""")
    )
  
    /**
     * A user named "details" followed by /details would give summary/users/details/details, which
     * still fits userDetailsView because only the last segment is fixed.
     */
    def userSummaryView(userName:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      SummaryWebReaderCode.userSummaryView(userName),
      HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.summary.SummaryWebReaderCode", "userSummaryView", Seq(classOf[String]), "GET", """""", Routes.prefix + """summary/users/$userName<[^/]+>""")
    )
  
    /**
     * The literal segments users/completed/days sit between the task name and the duration. Only
     * durationInDays follows them as a dynamic segment.
     */
    def allUsersTaskCompletedView(fqName:String, taskName:String, durationInDays:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      SummaryWebReaderCode.allUsersTaskCompletedView(fqName, taskName, durationInDays),
      HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.summary.SummaryWebReaderCode", "allUsersTaskCompletedView", Seq(classOf[String], classOf[String], classOf[String]), "GET", """""", Routes.prefix + """summary/flows/$fqName<[^/]+>/tasks/$taskName<[^/]+>/users/completed/days/$durationInDays<[^/]+>""")
    )
  
    /**
     * This template has no trailing segment after tasks, so it cannot match a path for one task.
     */
    def allTasksSummaryView(fqName:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      SummaryWebReaderCode.allTasksSummaryView(fqName),
      HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.summary.SummaryWebReaderCode", "allTasksSummaryView", Seq(classOf[String]), "GET", """""", Routes.prefix + """summary/flows/$fqName<[^/]+>/tasks""")
    )
  
    /**
     * The controller method and the description both get fqName first and durationInDays second,
     * in the same order as the path.
     */
    def allTasksCompletedView(fqName:String, durationInDays:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      SummaryWebReaderCode.allTasksCompletedView(fqName, durationInDays),
      HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.summary.SummaryWebReaderCode", "allTasksCompletedView", Seq(classOf[String], classOf[String]), "GET", """""", Routes.prefix + """summary/flows/$fqName<[^/]+>/tasks/completed/days/$durationInDays<[^/]+>""")
    )
  
    /**
     * summary/flows/completed/days/7 fits this template with fqName "completed", and it also fits
     * allFlowsCompletedView.
     */
    def flowSummaryForDaysView(fqName:String, durationInDays:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      SummaryWebReaderCode.flowSummaryForDaysView(fqName, durationInDays),
      HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.summary.SummaryWebReaderCode", "flowSummaryForDaysView", Seq(classOf[String], classOf[String]), "GET", """""", Routes.prefix + """summary/flows/$fqName<[^/]+>/days/$durationInDays<[^/]+>""")
    )
  
    /**
     * With no parameters, the type list is an empty Seq and the template has no dynamic segment.
     */
    def allFlowsSummaryView(): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      SummaryWebReaderCode.allFlowsSummaryView(),
      HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.summary.SummaryWebReaderCode", "allFlowsSummaryView", Seq(), "GET", """""", Routes.prefix + """summary/flows""")
    )
  
    /**
     * Three dynamic segments give three String types. The order flow, task, user matches both the
     * call and the path.
     */
    def userTaskSummaryView(fqName:String, taskName:String, userName:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      SummaryWebReaderCode.userTaskSummaryView(fqName, taskName, userName),
      HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.summary.SummaryWebReaderCode", "userTaskSummaryView", Seq(classOf[String], classOf[String], classOf[String]), "GET", """""", Routes.prefix + """summary/flows/$fqName<[^/]+>/tasks/$taskName<[^/]+>/users/$userName<[^/]+>""")
    )
  
    /**
     * This path has no dynamic segment, so it is fixed apart from Routes.prefix.
     */
    def allUsersSummaryView(): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      SummaryWebReaderCode.allUsersSummaryView(),
      HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.summary.SummaryWebReaderCode", "allUsersSummaryView", Seq(), "GET", """""", Routes.prefix + """summary/users""")
    )
  
    /**
     * The template ends in a fixed details segment after the user name.
     */
    def userDetailsView(userName:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      SummaryWebReaderCode.userDetailsView(userName),
      HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.summary.SummaryWebReaderCode", "userDetailsView", Seq(classOf[String]), "GET", """""", Routes.prefix + """summary/users/$userName<[^/]+>/details""")
    )
  
    /**
     * The only dynamic segment is the last one. The literal completed segment takes the place that
     * fqName holds in flowSummaryForDaysView.
     */
    def allFlowsCompletedView(durationInDays:String): _root_.play.api.mvc.HandlerRef[_] = new _root_.play.api.mvc.HandlerRef(
      SummaryWebReaderCode.allFlowsCompletedView(durationInDays),
      HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.summary.SummaryWebReaderCode", "allFlowsCompletedView", Seq(classOf[String]), "GET", """""", Routes.prefix + """summary/flows/completed/days/$durationInDays<[^/]+>""")
    )
  
  }

}

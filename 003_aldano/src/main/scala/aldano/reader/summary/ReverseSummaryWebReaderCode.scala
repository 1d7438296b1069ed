/*
 * Builds Play `Call` values, each an HTTP GET with a URL path, for the flow, task and user summary
 * pages. Each method joins `Routes.prefix`, `Routes.defaultPrefix` and a fixed path ending in
 * `summary/flows` or `summary/users`, then appends its arguments as path segments in parameter
 * order. The instance holds no state, so the methods can be called in any order and give the same
 * result for the same arguments.
 */
package aldano.reader.summary

import aldano.Routes
import play.api.mvc.Call

class ReverseSummaryWebReaderCode {

  /**
   * Each dynamic segment goes first through `dynamicString` and then through the implicit String
   * `PathBindable`'s `unbind`, keyed by the parameter name; the result is
   * `.../summary/flows/{fqName}/tasks/{taskName}/users`.
   */
  def allUsersTaskSummaryView(fqName: String, taskName: String): Call = {
    // The two prefixes are joined with nothing between them, so any slash before `summary` has to
    // come from their values.
    Call("GET", Routes.prefix + Routes.defaultPrefix + "summary/flows/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("fqName", play.core.Router.dynamicString(fqName))
    } + "/tasks/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("taskName", play.core.Router.dynamicString(taskName))
    } + "/users")
  }

  /**
   * `durationInDays` is an unchecked String placed into the path as is; with plain values, `("f",
   * "t", "u", "7")` gives `.../summary/flows/f/tasks/t/users/u/days/7`.
   */
  def userTaskSummaryForDaysView(fqName: String, taskName: String, userName: String, durationInDays: String): Call = {
    Call("GET", Routes.prefix + Routes.defaultPrefix + "summary/flows/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("fqName", play.core.Router.dynamicString(fqName))
    } + "/tasks/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("taskName", play.core.Router.dynamicString(taskName))
    } + "/users/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("userName", play.core.Router.dynamicString(userName))
    } + "/days/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("durationInDays", play.core.Router.dynamicString(durationInDays))
    })
  }

  /**
   * Same `/days/{n}` suffix as the flow and task variants, placed under
   * `summary/users/{userName}`.
   */
  def userSummaryForDaysView(userName: String, durationInDays: String): Call = {
    Call("GET", Routes.prefix + Routes.defaultPrefix + "summary/users/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("userName", play.core.Router.dynamicString(userName))
    } + "/days/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("durationInDays", play.core.Router.dynamicString(durationInDays))
    })
  }

  /**
   * This path is the common stem that the other `flows/{fqName}/tasks/{taskName}` methods extend.
   */
  def taskSummaryView(fqName: String, taskName: String): Call = {
    Call("GET", Routes.prefix + Routes.defaultPrefix + "summary/flows/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("fqName", play.core.Router.dynamicString(fqName))
    } + "/tasks/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("taskName", play.core.Router.dynamicString(taskName))
    })
  }

  def taskSummaryForDaysView(fqName: String, taskName: String, durationInDays: String): Call = {
    Call("GET", Routes.prefix + Routes.defaultPrefix + "summary/flows/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("fqName", play.core.Router.dynamicString(fqName))
    } + "/tasks/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("taskName", play.core.Router.dynamicString(taskName))
    } + "/days/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("durationInDays", play.core.Router.dynamicString(durationInDays))
    })
  }

  /**
   * No trailing slash is added, so `flowSummaryView("f")` ends in `summary/flows/f`.
   */
  def flowSummaryView(fqName: String): Call = {
    Call("GET", Routes.prefix + Routes.defaultPrefix + "summary/flows/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("fqName", play.core.Router.dynamicString(fqName))
    })
  }

  def userSummaryView(userName: String): Call = {
    Call("GET", Routes.prefix + Routes.defaultPrefix + "summary/users/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("userName", play.core.Router.dynamicString(userName))
    })
  }

  /**
   * The literal `users/completed` matches the shape of `userTaskSummaryForDaysView` with
   * `userName` set to `"completed"`, so both calls give the same path for the same other
   * arguments.
   */
  def allUsersTaskCompletedView(fqName: String, taskName: String, durationInDays: String): Call = {
    Call("GET", Routes.prefix + Routes.defaultPrefix + "summary/flows/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("fqName", play.core.Router.dynamicString(fqName))
    } + "/tasks/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("taskName", play.core.Router.dynamicString(taskName))
    } + "/users/completed/days/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("durationInDays", play.core.Router.dynamicString(durationInDays))
    })
  }

  def allTasksSummaryView(fqName: String): Call = {
    Call("GET", Routes.prefix + Routes.defaultPrefix + "summary/flows/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("fqName", play.core.Router.dynamicString(fqName))
    } + "/tasks")
  }

  /**
   * Passing `taskName` `"completed"` to `taskSummaryForDaysView` yields the identical path, e.g.
   * both give `summary/flows/f/tasks/completed/days/7`.
   */
  def allTasksCompletedView(fqName: String, durationInDays: String): Call = {
    Call("GET", Routes.prefix + Routes.defaultPrefix + "summary/flows/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("fqName", play.core.Router.dynamicString(fqName))
    } + "/tasks/completed/days/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("durationInDays", play.core.Router.dynamicString(durationInDays))
    })
  }

  def flowSummaryForDaysView(fqName: String, durationInDays: String): Call = {
    Call("GET", Routes.prefix + Routes.defaultPrefix + "summary/flows/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("fqName", play.core.Router.dynamicString(fqName))
    } + "/days/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("durationInDays", play.core.Router.dynamicString(durationInDays))
    })
  }

  /**
   * Takes no arguments, so the path is fixed apart from the two prefixes.
   */
  def allFlowsSummaryView(): Call = {
    Call("GET", Routes.prefix + Routes.defaultPrefix + "summary/flows")
  }

  def userTaskSummaryView(fqName: String, taskName: String, userName: String): Call = {
    Call("GET", Routes.prefix + Routes.defaultPrefix + "summary/flows/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("fqName", play.core.Router.dynamicString(fqName))
    } + "/tasks/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("taskName", play.core.Router.dynamicString(taskName))
    } + "/users/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("userName", play.core.Router.dynamicString(userName))
    })
  }

  def allUsersSummaryView(): Call = {
    Call("GET", Routes.prefix + Routes.defaultPrefix + "summary/users")
  }

  /**
   * Same as `userSummaryView` with `/details` appended after the user segment.
   */
  def userDetailsView(userName: String): Call = {
    Call("GET", Routes.prefix + Routes.defaultPrefix + "summary/users/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("userName", play.core.Router.dynamicString(userName))
    } + "/details")
  }

  /**
   * The path equals `flowSummaryForDaysView("completed", durationInDays)`, because a flow name of
   * `"completed"` fills the same segment.
   */
  def allFlowsCompletedView(durationInDays: String): Call = {
    Call("GET", Routes.prefix + Routes.defaultPrefix + "summary/flows/completed/days/" + {
      implicitly[play.api.mvc.PathBindable[String]].unbind("durationInDays", play.core.Router.dynamicString(durationInDays))
    })
  }
}

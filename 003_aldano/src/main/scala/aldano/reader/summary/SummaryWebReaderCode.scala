/*
 * Answers summary requests about flows, tasks and users by querying stored per-day counter rows
 * and reshaping them into view records. Snapshot handlers filter on today's local date and return
 * counts plus an average span. Range handlers query a window ending tomorrow, label the days
 * newest first and return a Graph of DataSet series. The user-detail handler reads the user queue
 * and falls back to the user profile store. Handlers share no state, and each one reads the
 * current date on its own.
 */
package aldano.reader.summary

import com.iteration3.smile.primitive.CalendarDate
import com.quamevex.gsmongo.user.UserQuery
import com.quamevex.nubradata.data.DataSet
import com.quamevex.nubradata.data.FlowSummary
import com.quamevex.nubradata.data.Graph
import com.quamevex.nubradata.data.TaskSummary
import com.quamevex.nubradata.data.UserProfile
import com.quamevex.nubradata.data.UserQueue
import com.quamevex.nubradata.data.UserSummary
import com.quamevex.nubrasummarymongo.flowsummary.FlowSummaryQuery
import com.quamevex.nubrasummarymongo.tasksummary.TaskSummaryQuery
import com.quamevex.nubrasummarymongo.userqueue.UserQueueQuery
import com.quamevex.nubrasummarymongo.usersummary.UserSummaryQuery

object SummaryWebReaderCode extends SummaryWebReaderTrait {

  /**
   * Returns one FlowSummary per flow row dated today. The average span is totalSpanInSec divided
   * by completedCount, so 300 seconds over 4 completions gives 75. When completedCount is 0 the
   * average is set to 0, which avoids a division by zero.
   */
  override def allFlowsSummary = { request =>
    val input: AllFlowsSummaryView.Input = request.body

    val flowSummaryQuery = FlowSummaryQuery()
      .completedDate.is(CalendarDate.todayAtLocal())

    flowSummaryQuery.find()
      .map { e =>
        FlowSummary(e.fqName, e.completedCount, e.cancelledCount, if (e.completedCount > 0) e.totalSpanInSec / e.completedCount else 0)
      }
  }

  override def flowSummary = { request =>
    val input: FlowSummaryView.Input = request.body

    val flowSummaryQuery = FlowSummaryQuery()
      .completedDate.is(CalendarDate.todayAtLocal())
      .fqName.is(input.fqName)

    val flowSummaryList = flowSummaryQuery.findOne()
      .map { e =>
        FlowSummary(e.fqName, e.completedCount, e.cancelledCount, if (e.completedCount > 0) e.totalSpanInSec / e.completedCount else 0)
      }

    // When no row exists for today, the result is a zero-count summary under the requested fqName,
    // so the caller always receives a value.
    flowSummaryList.getOrElse(FlowSummary(input.fqName, 0, 0, 0))
  }

  override def allFlowsCompleted = { request =>
    val input: AllFlowsCompletedView.Input = request.body

    // Builds durationInDays labels, newest first. For 3 this gives today, yesterday and the day
    // before. A duration of 0 or less gives an empty list.
    val durationDaysLabel = (0 to input.durationInDays -1).toList.map(x => CalendarDate.todayAtLocal().minusDays(x).toString())

    // The date window starts at today minus durationInDays and ends at tomorrow, so rows dated
    // today fall inside it.
    val rowList = FlowSummaryQuery()
      .completedDate.between(CalendarDate.todayAtLocal().minusDays(input.durationInDays), CalendarDate.todayAtLocal().plusDays(1))
      .find()

    // Groups rows by flow name. The map step rebuilds the same pairs. Series order follows the
    // Map's iteration order and is not sorted.
    val flowList = rowList
      .groupBy(row => row.fqName)
      .map(x => x._1 -> x._2)
      .toList

    // Each series holds one completedCount per stored row, in reverse of the query's row order.
    // Values line up with the labels by position only, not by date.
    val dataSets = flowList.map(x => DataSet(x._1, x._2.map(row => row.completedCount).reverse))

    Graph(durationDaysLabel, dataSets)
  }

  override def flowSummaryForDays = { request =>
    val input: FlowSummaryForDaysView.Input = request.body

    val durationDaysLabel = (0 to input.durationInDays -1).toList.map(x => CalendarDate.todayAtLocal().minusDays(x).toString())

    val terminatedCountForEachDate = FlowSummaryQuery()
      .fqName.is(input.fqName)
      .completedDate.between(CalendarDate.todayAtLocal().minusDays(input.durationInDays), CalendarDate.todayAtLocal().plusDays(1))
      .find()
      .map(x => (x.completedCount, x.cancelledCount))

    // unzip splits the (completed, cancelled) pairs into two parallel lists. Both are reversed the
    // same way, so the two series stay aligned with each other.
    val completedDataSet = DataSet("Completed", terminatedCountForEachDate.unzip._1.reverse)
    val cancelledDataSet = DataSet("Cancelled", terminatedCountForEachDate.unzip._2.reverse)

    Graph(durationDaysLabel, List(completedDataSet, cancelledDataSet))
  }

  override def allTasksSummary = { request =>
    val input: AllTasksSummaryView.Input = request.body

    // Despite the name, only tasks of the requested flow are returned, and only for today.
    val taskCompletedQuery = TaskSummaryQuery()
      .completedDate.is(CalendarDate.todayAtLocal())
      .fqName.is(input.fqName)

    taskCompletedQuery.find()
      .map { e =>
        TaskSummary(e.taskName, e.fqName, e.completedCount, e.cancelledCount, if (e.completedCount > 0) e.totalSpanInSec / e.completedCount else 0)
      }
  }

  override def taskSummary = { request =>
    val input: TaskSummaryView.Input = request.body

    val taskSummaryQuery = TaskSummaryQuery()
      .completedDate.is(CalendarDate.todayAtLocal())
      .taskName.is(input.taskName)
      .fqName.is(input.fqName)

    val taskSummaryList = taskSummaryQuery.findOne()
      .map { e =>
        TaskSummary(e.taskName, e.fqName, e.completedCount, e.cancelledCount, if (e.completedCount > 0) e.totalSpanInSec / e.completedCount else 0)
      }

    // If there is no row for this task and flow today, the result is a zero-count summary under
    // the requested names.
    taskSummaryList.getOrElse(TaskSummary(input.taskName, input.fqName, 0, 0, 0))
  }

  /**
   * Same grouping as allFlowsCompleted, but limited to one flow and giving one series per task
   * name.
   */
  def allTasksCompleted = { request =>
    val input: AllTasksCompletedView.Input = request.body

    val durationDaysLabel = (0 to input.durationInDays - 1).toList.map(x => CalendarDate.todayAtLocal().minusDays(x).toString())

    val rowList = TaskSummaryQuery()
      .fqName.is(input.fqName)
      .completedDate.between(CalendarDate.todayAtLocal().minusDays(input.durationInDays), CalendarDate.todayAtLocal().plusDays(1))
      .find()

    val taskList = rowList
      .groupBy(row => row.taskName)
      .map(x => x._1 -> x._2)
      .toList

    val dataSets = taskList.map(x => DataSet(x._1, x._2.map(row => row.completedCount).reverse))

    Graph(durationDaysLabel, dataSets)
  }

  override def taskSummaryForDays = { request =>
    val input: TaskSummaryForDaysView.Input = request.body
    val durationDaysLabel = (0 to input.durationInDays - 1).toList.map(x => CalendarDate.todayAtLocal().minusDays(x).toString())

    // Narrowed to one task within one flow, producing Completed and Cancelled series across the
    // window.
    val terminatedCountForEachDate = TaskSummaryQuery()
      .taskName.is(input.taskName)
      .fqName.is(input.fqName)
      .completedDate.between(CalendarDate.todayAtLocal().minusDays(input.durationInDays), CalendarDate.todayAtLocal().plusDays(1))
      .find()
      .map(x => (x.completedCount, x.cancelledCount))

    val completedDataSet = DataSet("Completed", terminatedCountForEachDate.unzip._1.reverse)
    val cancelledDataSet = DataSet("Cancelled", terminatedCountForEachDate.unzip._2.reverse)

    Graph(durationDaysLabel, List(completedDataSet, cancelledDataSet))
  }

  override def allUsersTaskSummary = { request =>
    val input: AllUsersTaskSummaryView.Input = request.body

    // Lists today's per-user rows for one task of one flow. Each row's average span uses the same
    // zero guard.
    val userCompletedQuery = UserSummaryQuery()
      .completedDate.is(CalendarDate.todayAtLocal())
      .fqName.is(input.fqName)
      .taskName.is(input.taskName)

    userCompletedQuery.find()
      .map { e =>
        UserSummary(e.userName, e.taskName, e.fqName, e.completedCount, e.cancelledCount, if (e.completedCount > 0) e.totalSpanInSec / e.completedCount else 0)
      }
  }

  override def userTaskSummary = { request =>
    val input: UserTaskSummaryView.Input = request.body

    val userSummaryQuery = UserSummaryQuery()
      .completedDate.is(CalendarDate.todayAtLocal())
      .userName.is(input.userName)
      .taskName.is(input.taskName)
      .fqName.is(input.fqName)

    val userSummaryList = userSummaryQuery.findOne()
      .map { e =>
        UserSummary(e.userName, e.taskName, e.fqName, e.completedCount, e.cancelledCount, if (e.completedCount > 0) e.totalSpanInSec / e.completedCount else 0)
      }

    // If no row matches this user, task and flow today, zero counts are returned under the
    // requested names.
    userSummaryList.getOrElse(UserSummary(input.userName, input.taskName, input.fqName, 0, 0, 0))
  }

  override def allUsersTaskCompleted = { request =>
    val input: AllUsersTaskCompletedView.Input = request.body

    val durationDaysLabel = (0 to input.durationInDays - 1).toList.map(x => CalendarDate.todayAtLocal().minusDays(x).toString())

    // Produces one series per user for a single task of a single flow.
    val rowList = UserSummaryQuery()
      .taskName.is(input.taskName)
      .fqName.is(input.fqName)
      .completedDate.between(CalendarDate.todayAtLocal().minusDays(input.durationInDays), CalendarDate.todayAtLocal().plusDays(1))
      .find()

    val userList = rowList
      .groupBy(row => row.userName)
      .map(x => x._1 -> x._2)
      .toList

    val dataSets = userList.map(x => DataSet(x._1, x._2.map(row => row.completedCount).reverse))

    Graph(durationDaysLabel, dataSets)
  }

  override def userTaskSummaryForDays = { request =>
    val input: UserTaskSummaryForDaysView.Input = request.body
    val durationDaysLabel = (0 to input.durationInDays - 1).toList.map(x => CalendarDate.todayAtLocal().minusDays(x).toString())

    // Filtered by user, task and flow together, so each stored day should contribute one
    // (completed, cancelled) pair.
    val terminatedCountForEachDate = UserSummaryQuery()
      .userName.is(input.userName)
      .taskName.is(input.taskName)
      .fqName.is(input.fqName)
      .completedDate.between(CalendarDate.todayAtLocal().minusDays(input.durationInDays), CalendarDate.todayAtLocal().plusDays(1))
      .find()
      .map(x => (x.completedCount, x.cancelledCount))

    val completedDataSet = DataSet("Completed", terminatedCountForEachDate.unzip._1.reverse)
    val cancelledDataSet = DataSet("Cancelled", terminatedCountForEachDate.unzip._2.reverse)

    Graph(durationDaysLabel, List(completedDataSet, cancelledDataSet))
  }

  override def allUsersSummary = { request =>
    val input: AllUsersSummaryView.Input = request.body

    // Reads every user queue entry with no filter, and the request input is not used. Each entry's
    // profile fields are copied into a fresh UserProfile.
    UserQueueQuery()
      .find()
      .map { e =>
        UserQueue(
          e.userName,
          UserProfile(
            e.profile.fullName,
            e.profile.maxTaskSize,
            e.profile.contact,
            e.profile.email
          ),
          e.activeCount,
          e.completedCount
        )
      }
  }

  override def userSummary = { request =>
    val input: UserSummaryView.Input = request.body

    // Only user name and today are filtered. If the user has rows for several tasks, findOne
    // returns a single one, and which one is left to the query.
    val userSummaryQuery = UserSummaryQuery()
      .completedDate.is(CalendarDate.todayAtLocal())
      .userName.is(input.userName)

    val userSummaryList = userSummaryQuery.findOne()
      .map { e =>
        UserSummary(e.userName, e.taskName, e.fqName, e.completedCount, e.cancelledCount, if (e.completedCount > 0) e.totalSpanInSec / e.completedCount else 0)
    }

    // The zero fallback carries empty task and flow names because the request only supplies a user
    // name.
    userSummaryList.getOrElse(UserSummary(input.userName, "", "", 0, 0, 0))
  }

  override def userDetails = { request =>
    val input: UserDetailsView.Input = request.body

    // Returns an Option. A queue entry, when present, wins and supplies the live active and
    // completed counts.
    val userMayBe = UserQueueQuery()
      .userName.is(input.userName)
      .findOne()

    if(userMayBe.isDefined) {
      val e = userMayBe.get
      Some(UserQueue(
        e.userName,
        UserProfile(
          e.profile.fullName,
          e.profile.maxTaskSize,
          e.profile.contact,
          e.profile.email
        ),
        e.activeCount,
        e.completedCount
      ))
    } else {
      // Fallback for users with no queue entry: their profile is looked up in the user store
      // instead. If neither store has the user, the result is None.
      val userProfile = UserQuery()
        .userName.is(input.userName)
        .findOne()
        .map {x =>
          UserProfile(
            x.fullName,
            x.maxTaskSize,
            x.contact,
            x.email
          )
        }

      // Wraps the found profile with active and completed counts of 0, since the user has no queue
      // activity.
      userProfile.map(UserQueue(
        input.userName,
        _,
        0,
        0
      ))
    }
  }

  override def userSummaryForDays = { request =>
    val input: UserSummaryForDaysView.Input = request.body
    val durationDaysLabel = (0 to input.durationInDays - 1).toList.map(x => CalendarDate.todayAtLocal().minusDays(x).toString())

    // For one user across the window, rows are grouped by task name. Each group becomes a series
    // of completedCount values, reversed to sit under the newest-first labels.
    val terminatedCountForEachDateGroupedByTask = UserSummaryQuery()
      .userName.is(input.userName)
      .completedDate.between(CalendarDate.todayAtLocal().minusDays(input.durationInDays), CalendarDate.todayAtLocal().plusDays(1))
      .find()
      .groupBy(row => row.taskName)
      .map(x => DataSet(x._1, x._2.map(row => row.completedCount).reverse))

    Graph(durationDaysLabel, terminatedCountForEachDateGroupedByTask.toList)
  }

}

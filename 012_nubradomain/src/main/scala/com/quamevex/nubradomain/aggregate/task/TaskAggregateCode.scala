//
// aggregate code
//

package com.quamevex.nubradomain.aggregate.task

import com.iteration3.Smile
import com.iteration3.smile.flow.TaskApi

class TaskAggregateCode(domainRef: DomainRef) extends TaskAggregateCommands {

  /**
   * Being a def, taskApi runs Smile.grab on every use, so each command body looks up TaskApi when
   * that body runs rather than when the class is built.
   */
  def taskApi = Smile.grab[TaskApi]

  /**
   * Each command wraps a function from its input to one TaskApi call. assign passes both the
   * target user and the acting user.
   */
  def assign = AssignCommand { input =>
    taskApi.assign(input.taskId, input.toUserName, input.whoDidItUserName)
  }

  /**
   * pull selects by flow name, task name and user, unlike every other command here, which passes a
   * task id.
   */
  def pull = PullCommand { input =>
    taskApi.pull(input.fqFlowName, input.taskName, input.userName)
  }

  def start = StartCommand { input =>
    taskApi.start(input.taskId)
  }

  def save = SaveCommand { input =>
    taskApi.save(input.taskId, input.dataJson)
  }

  def saveAndComplete = SaveAndCompleteCommand { input =>
    taskApi.saveAndComplete(input.taskId, input.dataJson)
  }

  def complete = CompleteCommand { input =>
    taskApi.complete(input.taskId)
  }

  def retry = RetryCommand { input =>
    taskApi.retry(input.taskId)
  }

  def forceComplete = ForceCompleteCommand { input =>
    taskApi.forceComplete(input.taskId)
  }

  def deallocate = DeallocateCommand { input =>
    // Only the acting user is passed, with no target user as in assign.
    taskApi.deallocate(input.taskId, input.whoDidItUserName)
  }

  def suspend = SuspendCommand { input =>
    taskApi.suspend(input.taskId)
  }

  def resume = ResumeCommand { input =>
    taskApi.resume(input.taskId)
  }
  
  def changePriority = ChangePriorityCommand { input =>
    taskApi.changePriority(input.taskId, input.priority)
  }

  def addComment = AddCommentCommand { input =>
    taskApi.addComment(input.taskId, input.userName, input.comment)
  }

}

/* The web UI's Angular module: the states of the sign-in, the task workspace and the user and team administration
 * screens, with the controllers that ui.js (the linked Scala.js code) exports under their full names, registered under those names. */
(function () {
  var gsui = com.quamevex.gsui.state, nubraui = com.quamevex.nubraui.state, taskui = nubraui.taskui;

  angular.module("workflow", ["ui.router", "ui.grid", "ui.grid.pagination", "formly", "formlyBootstrap", "ngSanitize",
    "schemaForm", "angularMoment"])
    .controller("com.quamevex.nubraui.state.LoginCtrl", ["$scope", "$state", nubraui.LoginCtrl])
    .controller("com.quamevex.nubraui.state.TaskuiCtrl", ["$scope", "$state", nubraui.TaskuiCtrl])
    .controller("com.quamevex.nubraui.state.taskui.MyTaskCtrl", ["$scope", "$state", taskui.MyTaskCtrl])
    .controller("com.quamevex.nubraui.state.taskui.myTask.MyTaskListCtrl", ["$scope", taskui.myTask.MyTaskListCtrl])
    .controller("com.quamevex.nubraui.state.taskui.myTask.MyTaskStateCtrl",
      ["$scope", "$stateParams", "$filter", taskui.myTask.MyTaskStateCtrl])
    .controller("com.quamevex.nubraui.state.taskui.myTask.MyTaskDetailsCtrl",
      ["$scope", "$stateParams", "$state", taskui.myTask.MyTaskDetailsCtrl])
    .controller("com.quamevex.nubraui.state.taskui.FlowTypesCtrl", ["$scope", taskui.FlowTypesCtrl])
    .controller("com.quamevex.nubraui.state.taskui.flowTypes.SupFlowTypesCtrl", ["$scope", taskui.flowTypes.SupFlowTypesCtrl])
    .controller("com.quamevex.nubraui.state.taskui.flowTypes.SupFlowCreateCtrl",
      ["$scope", "$stateParams", "$state", taskui.flowTypes.SupFlowCreateCtrl])
    .controller("com.quamevex.nubraui.state.taskui.SupFlowCtrl", ["$scope", "$stateParams", "$state", taskui.SupFlowCtrl])
    .controller("com.quamevex.nubraui.state.taskui.supFlow.SupFlowTypeStateCtrl",
      ["$scope", "$stateParams", "$filter", taskui.supFlow.SupFlowTypeStateCtrl])
    .controller("com.quamevex.nubraui.state.taskui.supFlow.SupFlowDetailsCtrl",
      ["$scope", "$stateParams", "$filter", taskui.supFlow.SupFlowDetailsCtrl])
    .controller("com.quamevex.nubraui.state.taskui.supFlow.SupTaskDetailsCtrl",
      ["$scope", "$stateParams", "$filter", taskui.supFlow.SupTaskDetailsCtrl])
    .controller("com.quamevex.nubraui.state.taskui.SupTaskCtrl", ["$scope", taskui.SupTaskCtrl])
    .controller("com.quamevex.nubraui.state.taskui.supTask.SupTaskStateCtrl",
      ["$scope", "$stateParams", "$filter", taskui.supTask.SupTaskStateCtrl])
    .controller("com.quamevex.nubraui.state.taskui.supTask.SupTaskDetailsCtrl",
      ["$scope", "$stateParams", "$filter", taskui.supTask.SupTaskDetailsCtrl])
    .controller("com.quamevex.nubraui.state.taskui.supTask.SupFlowDetailsCtrl",
      ["$scope", "$stateParams", "$filter", taskui.supTask.SupFlowDetailsCtrl])
    .controller("com.quamevex.nubraui.state.taskui.supTask.SupTaskAssignCtrl",
      ["$scope", "$stateParams", taskui.supTask.SupTaskAssignCtrl])
    // a task row's type as a label: the supervisor grids' cell templates bind it with ng-bind-html
    .filter("taskType", function () {
      return function (task) { return task ? '<span class="label label-default">' + task.taskType + '</span>' : ""; };
    })
    .controller("com.quamevex.gsui.state.GompauiCtrl", ["$scope", gsui.GompauiCtrl])
    .controller("com.quamevex.gsui.state.gompaui.user.UserListCtrl", ["$scope", "$filter", gsui.gompaui.user.UserListCtrl])
    .controller("com.quamevex.gsui.state.gompaui.team.TeamListCtrl", ["$scope", "$filter", gsui.gompaui.team.TeamListCtrl])
    .controller("com.quamevex.gsui.state.gompaui.team.TeamDetailsCtrl",
      ["$scope", "$stateParams", gsui.gompaui.team.TeamDetailsCtrl])

    .config(["$stateProvider", "$urlRouterProvider", function ($stateProvider, $urlRouterProvider) {
      function screen(url, template, controller) {
        return {url: url, templateUrl: "assets/templates/" + template + ".html", controller: controller};
      }
      $stateProvider
        .state("login", screen("/login", "login", "com.quamevex.nubraui.state.LoginCtrl"))
        .state("taskui", angular.extend(screen("/taskui", "taskui", "com.quamevex.nubraui.state.TaskuiCtrl"), {abstract: true}))
        .state("taskui.myTask", angular.extend(screen("/myTask", "myTask", "com.quamevex.nubraui.state.taskui.MyTaskCtrl"),
          {abstract: true}))
        .state("taskui.myTask.myTaskList", screen("/list", "myTaskList", "com.quamevex.nubraui.state.taskui.myTask.MyTaskListCtrl"))
        // a pull goes to this state without a state list: it shows the tasks allocated to the user
        .state("taskui.myTask.myTaskState", angular.extend(screen("/state/:state", "myTaskState",
          "com.quamevex.nubraui.state.taskui.myTask.MyTaskStateCtrl"), {params: {state: "ALLOCATED"}}))
        .state("taskui.myTask.myTaskDetails",
          screen("/details/:id", "myTaskDetails", "com.quamevex.nubraui.state.taskui.myTask.MyTaskDetailsCtrl"))
        .state("taskui.flowTypes",
          {url: "/flowTypes", abstract: true, template: "<div ui-view></div>", controller: "com.quamevex.nubraui.state.taskui.FlowTypesCtrl"})
        .state("taskui.flowTypes.supFlowTypes",
          screen("/list", "supFlowTypes", "com.quamevex.nubraui.state.taskui.flowTypes.SupFlowTypesCtrl"))
        .state("taskui.flowTypes.supFlowCreate",
          screen("/create/:fqName", "supFlowCreate", "com.quamevex.nubraui.state.taskui.flowTypes.SupFlowCreateCtrl"))
        .state("taskui.supFlow", angular.extend(screen("/supFlow/:fqName", "supFlow", "com.quamevex.nubraui.state.taskui.SupFlowCtrl"),
          {abstract: true}))
        .state("taskui.supFlow.supFlowTypeState",
          screen("/state/:state", "supFlowTypeState", "com.quamevex.nubraui.state.taskui.supFlow.SupFlowTypeStateCtrl"))
        .state("taskui.supFlow.supFlowDetails",
          screen("/flow/:id", "supFlowDetails", "com.quamevex.nubraui.state.taskui.supFlow.SupFlowDetailsCtrl"))
        .state("taskui.supFlow.supTaskDetails",
          screen("/task/:id", "supTaskDetails", "com.quamevex.nubraui.state.taskui.supFlow.SupTaskDetailsCtrl"))
        .state("taskui.supTask", angular.extend(screen("/supTask", "supTask", "com.quamevex.nubraui.state.taskui.SupTaskCtrl"),
          {abstract: true}))
        .state("taskui.supTask.supTaskState",
          screen("/state/:state", "supTaskState", "com.quamevex.nubraui.state.taskui.supTask.SupTaskStateCtrl"))
        .state("taskui.supTask.supTaskDetails",
          screen("/task/:id", "supTaskDetails", "com.quamevex.nubraui.state.taskui.supTask.SupTaskDetailsCtrl"))
        .state("taskui.supTask.supFlowDetails",
          screen("/flow/:id", "supFlowDetails", "com.quamevex.nubraui.state.taskui.supTask.SupFlowDetailsCtrl"))
        .state("taskui.supTask.supTaskAssign",
          screen("/assign/:id", "supTaskAssign", "com.quamevex.nubraui.state.taskui.supTask.SupTaskAssignCtrl"))
        .state("gompaui", angular.extend(screen("/gompaui", "gompaui", "com.quamevex.gsui.state.GompauiCtrl"), {abstract: true}))
        .state("gompaui.userList", screen("/users", "userList", "com.quamevex.gsui.state.gompaui.user.UserListCtrl"))
        .state("gompaui.team", {url: "/team", abstract: true, template: "<div ui-view></div>"})
        .state("gompaui.team.teamList", screen("/list", "teamList", "com.quamevex.gsui.state.gompaui.team.TeamListCtrl"))
        .state("gompaui.team.teamDetails",
          screen("/details/:teamCode", "teamDetails", "com.quamevex.gsui.state.gompaui.team.TeamDetailsCtrl"));
      $urlRouterProvider.otherwise("/login");
    }])

    .run(["formlyConfig", function (formlyConfig) {
      // The user form's contact field (type "numeric"): a number input.
      formlyConfig.setType({name: "numeric", "extends": "input", defaultOptions: {templateOptions: {type: "number"}}});
    }]);
})();

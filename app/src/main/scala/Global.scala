import com.iteration3.Smile
import com.iteration3.smile.SmileModule
import com.iteration3.smile.kplay.action.Roles
import com.quamevex.gsdomain.domain.UserDomain
import play.api.{Application, GlobalSettings, Logger}

/** Builds the injector from smile.binders, starts the listed modules in order and stops them in reverse. */
object Global extends GlobalSettings {

  override def onStart(app: Application): Unit = {
    Smile.injector
    // The actions' only role: users whose row is marked admin.
    Roles.register("GSAdmin")(userName => Smile.grab[UserDomain].isAdmin(userName))
    SmileModule.moduleList().foreach { module =>
      Logger.info("Starting module " + module.name)
      module.moduleObject.lifecycle.start()
    }
  }

  override def onStop(app: Application): Unit = {
    SmileModule.moduleList().reverse.foreach { module =>
      Logger.info("Stopping module " + module.name)
      module.moduleObject.lifecycle.stop()
    }
  }
}

import play.core._
import play.core.Router._
import play.api.mvc._

/** The root router: mounts the routers of the web folders under their prefixes. */
object Routes extends Router.Routes {
  private var _prefix = "/"

  private def mounts: List[(String, Router.Routes)] = List("gs/api" -> dranoria.Routes, "api" -> aldano.Routes, "monitor" -> nmonitorplay.Routes)

  def setPrefix(prefix: String): Unit = {
    _prefix = prefix
    mounts.foreach { case (p, router) => router.setPrefix(prefix + (if (prefix.endsWith("/")) "" else "/") + p) }
  }

  def prefix: String = _prefix

  def documentation: Seq[(String, String, String)] = mounts.flatMap(_._2.documentation)

  def routes: PartialFunction[RequestHeader, Handler] =
    mounts.map(_._2.routes).foldLeft(PartialFunction.empty[RequestHeader, Handler])(_ orElse _) orElse assets

  /** GET /assets/<file> serves public/<file> from the classpath, e.g. the linked web UI at /assets/ui.js; GET / the page. */
  private val assets: PartialFunction[RequestHeader, Handler] = {
    case request if request.method == "GET" && request.path == "/" => controllers.Assets.at("/public", "index.html")
    case request if request.method == "GET" && request.path.startsWith("/assets/") =>
      controllers.Assets.at("/public", request.path.stripPrefix("/assets/"))
  }
}

/*
 * The program as start.sh runs it (Global, the root router, /gs/api and /api), served by Play's NettyServer on a free port
 * of 127.0.0.1 against the in-process MongoDB server, and called over HTTP with Play's session cookie.
 */
import java.io.File
import java.net.{HttpURLConnection, URL}

import play.api.Mode
import play.api.libs.json.{JsValue, Json}
import play.core.StaticApplication
import play.core.server.NettyServer

import scala.io.Source

case class Reply(status: Int, body: String, session: Option[String]) {
  def json: JsValue = Json.parse(body)
}

object GsApi {
  private var server: NettyServer = _

  def start(): Unit = {
    InProcessMongo.start()
    server = new NettyServer(new StaticApplication(new File(".")), Some(0), None, "127.0.0.1", Mode.Prod)
  }

  def stop(): Unit = server.stop()

  def port: Int = server.mainAddress.getPort

  /** A call to the router mounted at `at`. */
  def call(method: String, path: String, body: JsValue = null, session: Option[String] = None, at: String = "/gs/api/"): Reply = {
    val url = new URL("http://127.0.0.1:" + port + at + path)
    val connection = url.openConnection().asInstanceOf[HttpURLConnection]
    connection.setRequestMethod(method)
    session.foreach(connection.setRequestProperty("Cookie", _))
    if (body != null) {
      connection.setDoOutput(true)
      connection.setRequestProperty("Content-Type", "application/json")
      connection.getOutputStream.write(body.toString.getBytes("UTF-8"))
    }
    val status = connection.getResponseCode
    val text = Option(if (status < 400) connection.getInputStream else connection.getErrorStream)
      .map(Source.fromInputStream(_, "UTF-8").mkString).getOrElse("")
    Reply(status, text, Option(connection.getHeaderField("Set-Cookie")).map(_.takeWhile(_ != ';')))
  }

  def login(userName: String, password: String): Reply =
    call("POST", "users/login", Json.obj("userId" -> userName, "password" -> password))

  /** The seeded superuser's session. */
  lazy val admin: Option[String] = login("superuser", "PASSWORD_PLACEHOLDER").session

  def createUser(userName: String, password: String): Reply = call("POST", "users/create",
    Json.obj("userName" -> userName, "fullName" -> ("User " + userName), "password" -> password,
      "email" -> (userName + "@mail.example")), admin)
}

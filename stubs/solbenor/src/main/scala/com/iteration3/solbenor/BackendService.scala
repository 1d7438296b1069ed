/* Stand-in for the maker's UI library com.iteration3.solbenor: the UI's calls to the server, over
 * XMLHttpRequest, following the program's HTTP contract. */
package com.iteration3.solbenor

import scala.concurrent.ExecutionContext.Implicits.global
import scala.concurrent.{Future, Promise}
import scala.scalajs.js
import scala.scalajs.js.URIUtils.encodeURIComponent

/** A call's input, already written as a plain JavaScript object by its ToJs. */
final class JsInput(val json: js.Dynamic)

object JsInput {
  implicit def from[I](input: I)(implicit t: ToJs[I]): JsInput = new JsInput(t.toJs(input))
}

/**
 * GET sends each input field as a query parameter (an array as repeated `name[]` parameters, null
 * and undefined left out); POST and DELETE send the input as a JSON body. A 2xx answer gives Right,
 * a 4xx Left(ClientErrors), any other Left(ClientExceptions). The futures complete from the
 * request's own callback, outside Angular's digest.
 */
object BackendService {

  def get[O](url: String, input: JsInput)(implicit f: FromJs[O]): Future[Either[ErrorResponse, O]] =
    read(send("GET", url + query(input.json), js.undefined))(f.fromJs)

  def get[I, O](url: String, input: I)(implicit t: ToJs[I], f: FromJs[O]): Future[Either[ErrorResponse, O]] =
    get[O](url, JsInput.from(input))

  def getMany[O](url: String, input: JsInput)(implicit f: FromJs[O]): Future[Either[ErrorResponse, List[O]]] =
    read(send("GET", url + query(input.json), js.undefined))(_.asInstanceOf[js.Array[js.Dynamic]].toList.map(f.fromJs))

  def getMany[I, O](url: String, input: I)(implicit t: ToJs[I], f: FromJs[O]): Future[Either[ErrorResponse, List[O]]] =
    getMany[O](url, JsInput.from(input))

  def getString[I](url: String, input: I)(implicit t: ToJs[I]): Future[Either[ErrorResponse, String]] =
    send("GET", url + query(t.toJs(input)), js.undefined)

  def post[O](url: String, input: JsInput)(implicit f: FromJs[O]): Future[Either[ErrorResponse, O]] =
    read(send("POST", url, input.json))(f.fromJs)

  def delete[O](url: String, input: JsInput)(implicit f: FromJs[O]): Future[Either[ErrorResponse, O]] =
    read(send("DELETE", url, input.json))(f.fromJs)

  def postString[I](url: String, input: I)(implicit t: ToJs[I]): Future[Either[ErrorResponse, String]] =
    send("POST", url, t.toJs(input))

  private def read[O](answer: Future[Either[ErrorResponse, String]])(decode: js.Dynamic => O): Future[Either[ErrorResponse, O]] =
    answer.map(_.right.map(text => decode(js.JSON.parse(text))))

  private def send(method: String, url: String, body: js.Any): Future[Either[ErrorResponse, String]] = {
    val answer = Promise[Either[ErrorResponse, String]]()
    val xhr = js.Dynamic.newInstance(js.Dynamic.global.XMLHttpRequest)()
    xhr.open(method, url)
    xhr.onload = { () =>
      val status = xhr.status.asInstanceOf[Int]
      val text = xhr.responseText.asInstanceOf[String]
      answer.success(
        if (status >= 200 && status < 300) Right(text)
        else if (status >= 400 && status < 500) Left(ClientErrors(messages(text, "errors")))
        else Left(ClientExceptions(messages(text, "exceptions"))))
      ()
    }: js.Function0[Unit]
    xhr.onerror = { () =>
      answer.success(Left(ClientExceptions(List(ErrorMessage(s"$method $url: no answer from the server")))))
      ()
    }: js.Function0[Unit]
    if (js.isUndefined(body)) xhr.send()
    else {
      xhr.setRequestHeader("Content-Type", "application/json")
      xhr.send(js.JSON.stringify(body))
    }
    answer.future
  }

  /** The messages of an error body {"errors":[{"message":...}]}; a body of another shape is one message. */
  private def messages(text: String, key: String): List[ErrorMessage] = {
    val list: js.Any = try js.JSON.parse(text).selectDynamic(key) catch { case _: Throwable => js.undefined }
    if (js.Array.isArray(list)) list.asInstanceOf[js.Array[js.Dynamic]].toList.map(m => ErrorMessage(m.message.toString))
    else List(ErrorMessage(text))
  }

  private def query(input: js.Dynamic): String = {
    val fields = input.asInstanceOf[js.Dictionary[js.Any]].toList.filterNot { case (_, v) => v == null || js.isUndefined(v) }
    val params = fields.flatMap {
      case (name, values: js.Array[_]) => values.toList.map(v => param(name + "[]", v.asInstanceOf[js.Any]))
      case (name, value) => List(param(name, value))
    }
    if (params.isEmpty) "" else params.mkString("?", "&", "")
  }

  private def param(name: String, value: js.Any): String = {
    val text = (value: Any) match {
      case s: String => s
      case o: js.Object => js.JSON.stringify(o)
      case v => v.toString
    }
    encodeURIComponent(name) + "=" + encodeURIComponent(text)
  }
}

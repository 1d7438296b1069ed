/* Stand-in for the maker's UI library com.iteration3.solbenor: what a failed server call gives. */
package com.iteration3.solbenor

/** One message of the server's error body, {"errors":[{"message":...}]} or {"exceptions":[...]}. */
case class ErrorMessage(message: String)

trait ErrorResponse

/** A 4xx answer: input that did not read, a failed precondition, no session or no right. */
case class ClientErrors(list: List[ErrorMessage]) extends ErrorResponse

/** A 5xx answer, or no answer at all. */
case class ClientExceptions(list: List[ErrorMessage]) extends ErrorResponse

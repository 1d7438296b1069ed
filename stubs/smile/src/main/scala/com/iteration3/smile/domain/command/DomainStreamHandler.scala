/* Stand-in for the maker's domain stream handler type that a command names as its streamHandler. */
package com.iteration3.smile.domain.command

trait DomainStreamHandler

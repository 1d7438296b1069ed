/* Stand-in for the maker's tagging of raised events. */
package com.iteration3.smile.stream

class Tagging

package com.quamevex.nubrabasedata

/**
  * Default lifecycle of the module, grabbed as its lifecycle unless the module
  * runs as a library.
  */
class NubraBaseDataLifeCycle extends NubraBaseDataLifeCycleTrait

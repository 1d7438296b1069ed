package com.quamevex.nubramongo

    
/**
 * MongoDB smile classes for collections in database: nubra
 */
object NubraMongoObject extends NubraMongoTrait

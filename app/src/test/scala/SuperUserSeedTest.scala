/*
 * Checks that starting the Play application writes exactly one superuser, with the hashed
 * placeholder password and both admin flags, and that a later createSuperUser call adds no second
 * one.
 */
import java.io.File

import com.quamevex.gsdata.SecurityUtil
import com.quamevex.gsmongo.GSMongoObject
import com.quamevex.gsmongo.user.{UserQuery, UserWriter}
import org.junit.Assert._
import org.junit.Test
import play.api.{DefaultApplication, Mode, Play}

class SuperUserSeedTest {
  @Test def theProgramsStartSavesTheSuperUserOnce(): Unit = {
    InProcessMongo.start()
    // Removes any earlier superuser so that the record checked below is the one this startup
    // wrote.
    UserWriter() remove UserQuery().userName.is("superuser")
    Play.start(new DefaultApplication(new File("."), getClass.getClassLoader, None, Mode.Test))
    Play.stop()

    // This is a def, so each use runs the query again and the last size check sees the state after
    // createSuperUser.
    def superusers = UserQuery().userName.is("superuser").find()
    assertEquals(List(SecurityUtil.hashPassword("PASSWORD_PLACEHOLDER")), superusers.map(_.password))
    assertTrue(superusers.head.isAdmin && superusers.head.isSuperAdmin)
    GSMongoObject.createSuperUser()
    assertEquals(1, superusers.size)
  }
}

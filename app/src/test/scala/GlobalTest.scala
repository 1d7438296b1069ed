/*
 * Checks that Play's start calls each listed module's lifecycle start in list order, and that stop
 * calls them in reverse order. Each recording module writes its calls to one shared buffer.
 */
import java.io.File

import com.iteration3.smile._
import org.junit.Assert._
import org.junit.Test
import play.api.{DefaultApplication, Mode, Play}

import scala.collection.mutable.ListBuffer

object Recorded { val events = ListBuffer[String]() }

class RecordingLifeCycle(name: String) extends SmileModuleLifeCycle {
  def start(): Unit = Recorded.events += "start " + name
  def stop(): Unit = Recorded.events += "stop " + name
}

abstract class RecordingModule(val moduleName: String) extends SmileModuleObject {
  lazy val conf = Conf(moduleName)
  val isLib = false
  lazy val lifecycle: SmileModuleLifeCycle = new RecordingLifeCycle(moduleName)
}
object FirstRecordingModule extends RecordingModule("First")
object SecondRecordingModule extends RecordingModule("Second")

class GlobalTest {
  @Test def startsTheListedModulesInOrderAndStopsThemInReverse(): Unit = {
    InProcessMongo.start()
    // The buffer is an object that lives as long as the JVM, so it is cleared before Play starts.
    Recorded.events.clear()
    Play.start(new DefaultApplication(new File("."), getClass.getClassLoader, None, Mode.Test))
    Play.stop()
    assertEquals(List("start First", "start Second", "stop Second", "stop First"), Recorded.events.toList)
  }
}

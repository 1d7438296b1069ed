/*
 * The tests' MongoDB server: one in-process mongo-java-server (memory backend) per test JVM, on a free port of
 * 127.0.0.1, with mongo.host and mongo.port set before the configuration is first read. Every test class that
 * starts the program or reads or writes a collection calls InProcessMongo.start() first.
 */
import com.typesafe.config.ConfigFactory
import de.bwaldvogel.mongo.MongoServer
import de.bwaldvogel.mongo.backend.memory.MemoryBackend

object InProcessMongo {
  private lazy val server: MongoServer = {
    val server = new MongoServer(new MemoryBackend())
    server.bind("127.0.0.1", 0)
    System.setProperty("mongo.host", "127.0.0.1")
    System.setProperty("mongo.port", server.getLocalAddress.getPort.toString)
    ConfigFactory.invalidateCaches()
    sys.addShutdownHook(server.shutdownNow())
    server
  }

  def start(): Unit = server
}

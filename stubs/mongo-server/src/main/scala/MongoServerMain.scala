/*
 * Stand-in for a MongoDB server (none is packaged here): serves mongo-java-server's in-memory backend.
 * Usage: MongoServerMain <host> <port>. Runs until the process is stopped; the data lives only as long.
 */
import de.bwaldvogel.mongo.MongoServer
import de.bwaldvogel.mongo.backend.memory.MemoryBackend

object MongoServerMain {
  def main(args: Array[String]): Unit = {
    val Array(host, port) = args
    val server = new MongoServer(new MemoryBackend())
    server.bind(host, port.toInt)
    println("mongo stand-in listening on " + server.getLocalAddress)
    sys.addShutdownHook(server.shutdownNow())
    Thread.currentThread().join()
  }
}

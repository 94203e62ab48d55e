// Stand-in for the app server: serves stubs/home.json on this machine, {server} made its own address.
package appserver

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

object AppServer {
    val url: String by lazy {
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        val url = "http://localhost:${server.address.port}/"
        server.createContext("/") {
            val body = File("stubs/home.json").readText().replace("{server}", url).toByteArray()
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.use { out -> out.write(body) }
        }
        server.start()
        url
    }
}

/*
 * A test that starts a JDK HttpServer on loopback, builds a Retrofit service through HttpClients
 * pointed at it, and reads the replies through BaseRepository.callObj. The handler picks the body
 * by the path's last segment: a path ending in "ok" gets a success body with code and message keys
 * and a data object, while any other path gets a body whose status sits under state and whose text
 * sits under msg. The tests expect callObj to return the data object in the first case and to
 * throw ApiException carrying 1003 and the text in the second.
 */
package com.eldanex.module_common.http.base

import com.eldanex.finance.app.RefreshToken
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.HttpClients
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * A service built by HttpClients, answered by a local server, read through BaseRepository.callObj.
 */
class BaseRepositoryTest {

    interface TokenService {
        @GET("token/{name}")
        suspend fun token(@Path("name") name: String): BaseObjResponse<RefreshToken>
    }

    private lateinit var server: HttpServer
    private lateinit var service: TokenService
    private val repository = BaseRepository()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which the service URL reads back below, and a
        // backlog of 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/token/") { exchange ->
            val body = if (exchange.requestURI.path.endsWith("ok")) {
                """{"code":0,"message":"","data":{"authtoken":"a1","meck":"m1"}}"""
            } else {
                """{"state":1003,"msg":"token expired"}"""
            }
            val bytes = body.toByteArray()
            // Every reply is HTTP 200, so the failure case is carried only in the body, and the
            // content length is the byte count.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            // use closes the response stream, which completes the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        service = HttpClients.getService(
            TokenService::class.java, "http://127.0.0.1:${server.address.port}/"
        )
    }

    /**
     * stop(0) shuts the server down without waiting for open exchanges.
     */
    @After
    fun tearDown() = server.stop(0)

    @Test
    fun stateZeroGivesTheObjectReadUnderAlternateKeys() = runBlocking {
        val token = repository.callObj { service.token("ok") }
        assertEquals("a1", token.authtoken)
        assertEquals("m1", token.meck)
    }

    @Test
    fun otherStateBecomesApiExceptionWithServerStateAndMessage() = runBlocking {
        try {
            repository.callObj { service.token("expired") }
            // Reached only if callObj returned normally instead of throwing.
            fail("no ApiException")
        } catch (e: ApiException) {
            assertEquals(1003, e.code)
            assertEquals("token expired", e.msg)
        }
    }
}

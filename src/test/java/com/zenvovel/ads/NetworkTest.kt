package com.zenvovel.ads

import com.zenvovel.ads.HttpClient.buildRequest
import java.io.IOException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    private val server = MockWebServer()
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun awaitResponseReturnsThrowsAndCancels() = runBlocking<Unit> {
        server.enqueue(MockResponse().setBody("ok"))
        val client = OkHttpClient()
        assertEquals("ok", client.newCall(Request.Builder().url(server.url("/")).build()).awaitResponse().body!!.string())

        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        val hanging = client.newCall(Request.Builder().url(server.url("/hang")).build())
        val waiting = async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) { hanging.awaitResponse() }
        server.takeRequest()
        waiting.cancel()
        assertTrue(hanging.isCanceled())

        val stopped = client.newCall(Request.Builder().url(server.url("/")).build())
        server.shutdown()
        assertThrows(IOException::class.java) { runBlocking { stopped.awaitResponse() } }
        assertTrue(stopped.cancelCall())
        assertTrue(stopped.isCanceled())
    }

    @Test
    fun httpClientFetchesAndServesCachedContent() = runBlocking<Unit> {
        server.enqueue(MockResponse().setBody("bytes"))
        server.enqueue(MockResponse().setBody("stream"))
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("cached").setHeader("Cache-Control", "max-age=600"))
        assertArrayEquals("bytes".toByteArray(), HttpClient.fetchBytes(context, request("/bytes")))
        assertEquals("stream", HttpClient.fetchStream(context, request("/stream"))!!.reader().readText())
        assertNull(HttpClient.fetchBytes(context, request("/error")))

        assertTrue(HttpClient.hasContent(context, server.url("/cached").toString()))
        val cached = request("/cached")
        server.shutdown()
        assertArrayEquals("cached".toByteArray(), HttpClient.fetchBytes(context, cached))
        assertFalse(HttpClient.hasContent(context, server.url("/other").toString()))
    }

    @Test
    fun buildRequestRejectsMissingAndMalformedUrls() {
        assertNull(null.buildRequest())
        assertNull("".buildRequest())
        assertNull("not a url".buildRequest())
        assertEquals("POST", "https://radio-api.example/".buildRequest { post(okhttp3.FormBody.Builder().build()) }!!.method)
    }

    @Test
    fun httpCallGetsUrlsInOrderAndRethrowsFailures() = runBlocking<Unit> {
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())
        server.enqueue(MockResponse().setResponseCode(404))
        HttpCall().getAllAsync(listOf(server.url("/a").toString(), server.url("/b").toString()))
        assertEquals("/a", server.takeRequest().path)
        assertEquals("/b", server.takeRequest().path)
        assertThrows(IOException::class.java) { runBlocking { HttpCall().getAsync(server.url("/c").toString()) } }
    }

    @Test
    fun userAgentInterceptorAddsThePlatformAgentWhenThereIsOne() = runBlocking<Unit> {
        val saved = System.getProperty("http.agent")
        try {
            server.enqueue(MockResponse())
            server.enqueue(MockResponse())
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; Android 15)")
            HttpCall().get(server.url("/").toString())
            assertEquals("Dalvik/2.1.0 (Linux; Android 15)", server.takeRequest().getHeader("User-Agent"))

            System.clearProperty("http.agent")
            HttpCall().get(server.url("/").toString())
            assertEquals("okhttp/4.12.0", server.takeRequest().getHeader("User-Agent"))
        } finally {
            if (saved != null) System.setProperty("http.agent", saved)
        }
    }

    private fun request(path: String) = Request.Builder().url(server.url(path)).build()
}

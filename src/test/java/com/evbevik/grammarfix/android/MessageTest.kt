/*
 * Checks how Message.handle turns a failure into a message and an error code. An HTTP error whose
 * JSON body has message and error_code gives those two values. A 502 with an empty body gives the
 * bad-gateway text, with the status as its code. Any other throwable gives the inner-error text
 * and ERROR_NOT_SERVER, and keeps the throwable's own message.
 */
package com.evbevik.grammarfix.android

import com.evbevik.grammarfix.android.network.Message
import com.evbevik.grammarfix.android.utils.Constant
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

class MessageTest {

    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody()))

    @Test
    fun errorBodyGivesServerMessageAndCode() {
        // The extra key x shows that body fields which Message does not read are tolerated.
        val message = Message.handle(httpError(402, """{"message":"No usage quota left","error_code":1002,"x":1}"""))
        assertEquals("No usage quota left", message.message)
        assertEquals(1002, message.errorCode)
    }

    @Test
    fun bareGatewayErrorGivesBadGateway() {
        val message = Message.handle(httpError(502, ""))
        assertEquals(Constant.HTTP_BAD_GATEWAY, message.message)
        assertEquals(502, message.errorCode)
    }

    @Test
    fun nonHttpErrorIsInnerError() {
        val message = Message.handle(IOException("refused"))
        assertEquals(Constant.INNER_ERROR, message.message)
        assertEquals(Message.ERROR_NOT_SERVER, message.errorCode)
        assertEquals("refused", message.originMessage)
    }
}

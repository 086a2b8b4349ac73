/*
 * Checks that RequestInterceptor can stand where OkHttp's connect step normally sits. The test
 * builds a network chain of RequestInterceptor followed by CallServerInterceptor for a real call
 * and sends a request to a one-shot loopback server. CallServerInterceptor writes through the
 * call's exchange, so the "ok" body comes back only if RequestInterceptor opened that exchange
 * first.
 */
package interceptor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.http.CallServerInterceptor;
import okhttp3.internal.http.RealInterceptorChain;

public class RequestInterceptorTest {
    @Test
    public void opensTheExchangeThatTheServerCallUses() throws Exception {
        // Port 0 lets the system choose a free port; a backlog of one is enough for the single
        // connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread serving = new Thread(() -> {
                try (Socket socket = server.accept(); OutputStream out = socket.getOutputStream()) {
                    // One read takes in the request before the reply is written; the reply closes
                    // the connection, and Content-Length ends the body after two bytes.
                    socket.getInputStream().read(new byte[4096]);
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\nConnection: close\r\n\r\nok".getBytes());
                } catch (IOException ignored) {
                }
            });
            serving.start();
            Request request = new Request.Builder().url("http://localhost:" + server.getLocalPort() + "/").build();
            RealCall call = (RealCall) new OkHttpClient().newCall(request);
            // the call's own chain, with this interceptor in the connect step's place
            call.enterNetworkInterceptorExchange(request, true);
            // Index 0 starts the chain at RequestInterceptor. The exchange is passed as null,
            // leaving it to be opened inside the chain, and each timeout is ten seconds.
            Interceptor.Chain chain = new RealInterceptorChain(call,
                    Arrays.asList(RequestInterceptor.INSTANCE, new CallServerInterceptor(false)), 0, null, request, 10_000, 10_000, 10_000);
            try (Response response = chain.proceed(request)) {
                assertEquals("ok", response.body().string());
            }
            // Waits for the serving thread to finish before the server socket is closed.
            serving.join();
        }
    }
}

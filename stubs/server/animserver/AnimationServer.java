// Stand-in for the animations server: serves GET /animations/<tail>/config.zip and
// /animations/<tail>/anim/<frame> from <folder>/<tail>/..., and 404 for anything else.
// Start: java stubs/server/animserver/AnimationServer.java <folder> <port>
package animserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.regex.Pattern;

public class AnimationServer {

	private static final Pattern PATH = Pattern.compile("/animations/[\\w-]+/(config\\.zip|anim/[\\w-]+)");

	private final File mFolder;
	private final HttpServer mServer;

	public AnimationServer(File folder, int port) throws IOException {
		mFolder = folder;
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File file = PATH.matcher(path).matches() ? new File(mFolder, path.substring("/animations/".length())) : null;
		if (!"GET".equals(exchange.getRequestMethod()) || file == null || !file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		AnimationServer server = new AnimationServer(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Serving " + args[0] + " at http://127.0.0.1:" + server.getPort() + "/animations/");
	}
}

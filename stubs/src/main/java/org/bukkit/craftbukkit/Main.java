// Stand-in for the server (see README): starts the server of a build in the current folder and reads console lines.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;

public final class Main {
	private Main() {
	}

	/** Arguments: the build, such as v1_12_R1, or none for the unversioned server. */
	public static void main(String[] args) throws IOException, ReflectiveOperationException {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		run(new File("."), args.length > 0 ? args[0] : null, in, out);
	}

	/** Enables the plug-ins in folder/plugins, runs the lines up to stop or the end, then disables them. */
	public static void run(File folder, String build, BufferedReader in, PrintStream out)
			throws IOException, ReflectiveOperationException {
		Logger root = Logger.getLogger("");
		for (Handler handler : root.getHandlers()) {
			root.removeHandler(handler);
		}
		root.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage()
						+ (record.getThrown() == null ? "" : ": " + record.getThrown()));
			}

			@Override
			public void flush() {
				out.flush();
			}

			@Override
			public void close() {
			}
		});
		CraftServer server;
		try {
			server = build == null ? new CraftServer(out)
					: (CraftServer) Class.forName("org.bukkit.craftbukkit." + build + ".CraftServer")
							.getConstructor(PrintStream.class).newInstance(out);
		} catch (ClassNotFoundException e) {
			out.println("Unknown build: " + build);
			return;
		}
		Bukkit.setServer(server);
		server.loadPlugins(new File(folder, "plugins"));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			if (!line.trim().isEmpty()) server.runLine(line);
		}
		server.disablePlugins();
	}
}

package net.ralneren;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.bukkit.craftbukkit.Main;

/** Starts the server stand-in as its console does, with the plug-in's jar, built from target/classes, in plugins/. */
final class StandInServer {
	static final String[] BUILDS = { "v1_8_R1", "v1_8_R2", "v1_8_R3", "v1_9_R1", "v1_9_R2", "v1_10_R1", "v1_11_R1", "v1_12_R1" };

	private StandInServer() {
	}

	/** Runs the console lines on the build (null: the unversioned server) in the folder and answers the printed lines. */
	static List<String> run(Path folder, String build, String... lines) throws Exception {
		Path jar = Files.createDirectories(folder.resolve("plugins")).resolve("BandageCraft.jar");
		if (Files.notExists(jar)) writeJar(jar);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Main.run(folder.toFile(), build, new BufferedReader(new StringReader(String.join("\n", lines))),
				new PrintStream(out, true, "UTF-8"));
		return Arrays.asList(out.toString("UTF-8").split("\\R"));
	}

	private static void writeJar(Path jar) throws Exception {
		Path classes = Paths.get("target", "classes");
		try (OutputStream file = Files.newOutputStream(jar); JarOutputStream out = new JarOutputStream(file);
				Stream<Path> paths = Files.walk(classes)) {
			for (Path path : (Iterable<Path>) paths.filter(Files::isRegularFile)::iterator) {
				out.putNextEntry(new JarEntry(classes.relativize(path).toString().replace('\\', '/')));
				Files.copy(path, out);
				out.closeEntry();
			}
		}
	}
}

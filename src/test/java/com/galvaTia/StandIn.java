package com.galvaTia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

/**
 * Starts the stand-in server, stubs/DataTablesServer.java, once, points RetrofitClient at it
 * through galvaTia.baseUrl, and keeps the request lines that it prints.
 */
class StandIn {
    static final List<String> lines = new CopyOnWriteArrayList<>();
    static Process process;

    static void start() throws IOException {
        if (process != null) return;
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/DataTablesServer.java", "0")
                .redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String first = out.readLine();
        System.setProperty("galvaTia.baseUrl",
                "http://127.0.0.1:" + first.substring(first.lastIndexOf(':') + 1) + "/api/data_tables/");
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = out.readLine()) != null; ) lines.add(line);
            } catch (IOException ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    /** How many requests to the endpoint the stand-in has printed. */
    static long count(String endpoint) {
        return lines.stream().filter(line -> line.startsWith(endpoint)).count();
    }

    /**
     * Idles the main looper, where the replies' callbacks run, until the condition holds or ten
     * seconds pass; tells whether it holds.
     */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /**
     * Runs the action with RetrofitClient pointed at a folder that the stand-in doesn't serve, so
     * that each request gets 404; tells whether that many requests then end as failed ones.
     */
    static boolean notFound(Runnable action, long requests) throws InterruptedException {
        String served = System.getProperty("galvaTia.baseUrl");
        System.setProperty("galvaTia.baseUrl", served.replace("data_tables", "missing"));
        try {
            action.run();
            return waitFor(() -> ShadowLog.getLogsForTag("RetrofitClient").stream()
                    .filter(log -> log.msg.equals("fail response: HTTP 404 Not Found")).count() == requests);
        } finally {
            System.setProperty("galvaTia.baseUrl", served);
        }
    }
}

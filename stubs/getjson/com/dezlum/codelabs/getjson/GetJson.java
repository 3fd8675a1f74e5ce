/*
 * Stand-in for the outside library com.dezlum.codelabs:getjson, which no registry here serves:
 * fetches a URL off the main thread, waits for it and parses it with Gson. A failed fetch surfaces
 * as ExecutionException.
 */
package com.dezlum.codelabs.getjson;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class GetJson {

    public JsonObject AsJSONObject(final String url) throws ExecutionException, InterruptedException {
        FutureTask<JsonObject> task = new FutureTask<>(new Callable<JsonObject>() {
            @Override
            public JsonObject call() throws Exception {
                try (Reader reader = new InputStreamReader(new URL(url).openStream(), "UTF-8")) {
                    return JsonParser.parseReader(reader).getAsJsonObject();
                }
            }
        });
        new Thread(task).start();
        return task.get();
    }
}

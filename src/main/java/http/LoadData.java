/*
 * Loads an entity by id, cache first. load tries a local cache file, then the server, and saves
 * any server result locally before giving the JSON text to the subclass's paserJson. Subclasses
 * supply getKey, which together with the id names the cache file. When no source yields text, load
 * returns null without calling paserJson.
 */
package http;

import com.fendanor.Tools.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringWriter;

public abstract class LoadData<T> {

    public T load(String id){
        String json = loadLocal(id);
        if (json == null){
            json = loadServer(id);
            if (json != null){
                saveLocal(json,id);
            }
        }
        if (json != null){
            return paserJson(json);
        }
        return null;
    }

    private void saveLocal(String json, String id) {


    }

    private String loadServer(String id) {
        return null;
    }

    private String loadLocal(String id){
        File dir = FileUtils.getCacheDir();
        // The file name is key, underscore, id: key "game" and id "12" give "game_12" in the cache
        // directory.
        File file = new File(dir, getKey() + "_" + id);
        BufferedReader br = null;
        FileReader fr;
        try {
            fr = new FileReader(file);
            br = new BufferedReader(fr);
            // 第一行是缓存过期时间
            long outofDate = Long.parseLong(br.readLine());
            // The comparison is inclusive, so an entry is still used at its exact expiry
            // millisecond; expired files return null but are not deleted.
            if (System.currentTimeMillis() <= outofDate){
                StringWriter sw = new StringWriter();
                while (true){
                    String line = br.readLine();
                    if (line == null){
                        break;
                    }
                    // Lines are joined without their line breaks, which suits JSON text but
                    // changes values that span several lines.
                    sw.write(line);
                }
                return sw.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 用于命名缓存的文件
     */
    public abstract String getKey();

    /**
     * 用于解析成实体类
     */
    public abstract T paserJson(String json);
}

package guild.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.zip.CRC32;

/** 替身服务器：Base/about_us，图片（/img/）和下载文件（/files/） */
class BaseApi {
    static void register(ApiServer s) {
        s.route("Base/about_us", r -> {
            JsonObject about = s.data.getAsJsonObject("about").deepCopy();
            String version = System.getProperty("guild.version");
            if (version != null) about.addProperty("version", version);
            about.addProperty("version_url", s.url() + "/files/guild.apk");
            about.addProperty("icon", s.url() + "/img/logo.png");
            return ApiServer.ok(about);
        });
        s.file("/img/", r -> png(r.path.hashCode()));
        // 下载的“安装包”：按文件名定长的数据
        s.file("/files/", r -> new byte[256 * 1024 + Math.abs(r.path.hashCode() % 1024)]);
    }

    /** 一张 48x48 的 PNG，颜色由路径定，带点杂色（像真图片一样有几 KB） */
    static byte[] png(int seed) throws Exception {
        java.util.Random random = new java.util.Random(seed);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 48; y++) {
            raw.write(0);
            for (int x = 0; x < 48 * 3; x++) raw.write((seed >> (16 - x % 3 * 8)) + random.nextInt(32));
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(idat)) {
            z.write(raw.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 48, 0, 0, 0, 48, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        java.io.DataOutputStream o = new java.io.DataOutputStream(out);
        o.writeInt(data.length);
        o.writeBytes(type);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}

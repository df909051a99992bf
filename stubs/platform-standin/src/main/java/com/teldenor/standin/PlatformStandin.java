// Stand-in for the hosts of the platform services that 002_teldenor calls: one HTTP server that
// routes product-service, checkout-service and the payment API to their stand-ins, and itself
// answers for user-base (team info), the ad service (a plain stand-in) and the OSS goods detail
// pages. Everything is read from standin-data.json beside it.
package com.teldenor.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.util.JsonFormat;
import com.hs.user.base.proto.UserTeamInfoServiceProto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/**
 * 中台替身服务：{@code start(port)} 在 127.0.0.1 上启动（port 为 0 时取空闲端口）。
 */
public class PlatformStandin {

    interface Route {
        void handle(HttpExchange ex, byte[] body) throws Exception;
    }

    private static final JsonFormat.Parser PARSER = JsonFormat.parser().ignoringUnknownFields();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(8, r -> {
        Thread t = new Thread(r, "standin-worker");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Route> routes = new HashMap<>();
    private final JSONObject data;

    private PlatformStandin(int port) throws IOException {
        try (InputStream in = PlatformStandin.class.getResourceAsStream("/standin-data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ProductServiceStandin product = new ProductServiceStandin(data, this::getPort);
        CheckoutStandin checkout = new CheckoutStandin(data, product);
        String p = "/productservice/productapi/hszy/";
        routes.put(p + "goods/getCategoryShowListById", (ex, b) -> sendProto(ex, product.categoryShowList(b)));
        routes.put(p + "home/centerSection", (ex, b) -> sendProto(ex, product.centerSection(b)));
        routes.put(p + "home/specialFieldList", (ex, b) -> sendProto(ex, product.specialFieldList(b)));
        routes.put(p + "goods/getListByPage", (ex, b) -> sendProto(ex, product.listByPage(b)));
        routes.put(p + "goods/getDetailById", (ex, b) -> sendProto(ex, product.detailById(b)));
        routes.put(p + "goods/getSpecialList", (ex, b) -> sendProto(ex, product.specialList(b)));
        routes.put(p + "goods/getHotSpuList", (ex, b) -> sendProto(ex, product.hotSpuList(b)));
        routes.put("/checkout-service/checkout/submit", (ex, b) -> sendProto(ex, checkout.submit(b)));
        routes.put("/checkout-service/checkout/orderUser", (ex, b) -> sendProto(ex, checkout.orderUser()));
        routes.put("/order/InitiatePayment", (ex, b) -> sendJson(ex, checkout.initiatePayment(params(ex, b))));
        routes.put("/user/team/info/query/batch", (ex, b) -> sendProto(ex, teamInfo(b)));
        routes.put("/underline/mall/ad/list", (ex, b) -> sendJson(ex, adList(params(ex, b).get("storeId"))));
        server.createContext("/", this::dispatch);
        server.setExecutor(executor);
    }

    public static PlatformStandin start(int port) throws IOException {
        PlatformStandin standin = new PlatformStandin(port);
        standin.server.start();
        return standin;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        PlatformStandin standin = start(args.length > 0 ? Integer.parseInt(args[0]) : 18090);
        System.out.println("platform stand-in listening on 127.0.0.1:" + standin.getPort());
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try (ex) {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            Route route = routes.get(path);
            if (route != null) {
                route.handle(ex, body);
            } else if (path.startsWith("/oss/goods/") && path.endsWith(".html")) {
                ossPage(ex, path.substring("/oss/goods/".length(), path.length() - ".html".length()));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * user-base：按 channelUserId 返回其团队信息；普通会员没有团队信息
     */
    private Message teamInfo(byte[] body) throws InvalidProtocolBufferException {
        UserTeamInfoServiceProto.UserTeamInfoQueryBatchRequest req = UserTeamInfoServiceProto.UserTeamInfoQueryBatchRequest.parseFrom(body);
        UserTeamInfoServiceProto.UserTeamInfoQueryBatchResponse.Builder resp = UserTeamInfoServiceProto.UserTeamInfoQueryBatchResponse.newBuilder()
                .setResponseCode(UserTeamInfoServiceProto.ResponseCode.newBuilder().setCode(0).setMsg("success"));
        for (String userId : req.getChannelUserIdList()) {
            list("teams").stream().filter(t -> userId.equals(t.getString("channelUserId")))
                    .forEach(t -> resp.addUserTeamInfoList(merge(t, UserTeamInfoServiceProto.UserTeamInfoEntity.newBuilder())));
        }
        return resp.build();
    }

    /**
     * 广告服务（普通替身）：门店的广告，按 sort 排序
     */
    private JSONObject adList(String storeId) {
        JSONObject result = new JSONObject(true);
        if (storeId == null || storeId.isEmpty()) {
            result.put("status", 400);
            result.put("msg", "storeId不能为空");
            return result;
        }
        JSONObject group = new JSONObject();
        group.put("adList", list("ads").stream().filter(a -> storeId.equals(a.getString("storeId")))
                .sorted(Comparator.comparingInt(a -> a.getIntValue("sort"))).collect(Collectors.toList()));
        result.put("status", 200);
        result.put("msg", "成功");
        result.put("data", group);
        return result;
    }

    /**
     * OSS 上的商品详情页（goodsDetailOss 指向这里）
     */
    private void ossPage(HttpExchange ex, String goodId) throws IOException {
        JSONObject goods = list("goods").stream().filter(g -> goodId.equals(g.getString("goodId"))).findFirst().orElse(null);
        if (goods == null) {
            send(ex, 404, "text/plain; charset=utf-8", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", goods.getString("detailHtml").getBytes(StandardCharsets.UTF_8));
    }

    List<JSONObject> list(String name) {
        return list(data, name);
    }

    static List<JSONObject> list(JSONObject obj, String name) {
        JSONArray array = obj.getJSONArray(name);
        return array == null ? Collections.emptyList() : array.toJavaList(JSONObject.class);
    }

    /**
     * 按 proto 的 JSON 形式填充消息，消息中没有的字段忽略
     */
    static <B extends Message.Builder> B merge(Object json, B builder) {
        try {
            PARSER.merge(JSON.toJSONString(json, SerializerFeature.DisableCircularReferenceDetect), builder);
            return builder;
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException("standin data does not fit " + builder.getDescriptorForType().getName() + ": " + e.getMessage(), e);
        }
    }

    /**
     * 查询串与表单参数
     */
    private static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> params = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String form = new String(body, StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + form).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void sendProto(HttpExchange ex, Message message) throws IOException {
        send(ex, 200, "application/x-protobuf", message.toByteArray());
    }

    private static void sendJson(HttpExchange ex, Object json) throws IOException {
        send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

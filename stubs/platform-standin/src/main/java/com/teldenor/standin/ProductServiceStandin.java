// Stand-in for the platform's product-service (protobuf in and out): categories, the home center
// section, special fields and specials, the paged goods list, the hot SPU page and the goods
// detail, worked out from the goods, categories and specials in standin-data.json.
package com.teldenor.standin;

import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.hs.productservice.api.proto.ProductServiceApiSpecial;
import com.hs.productservice.api.proto.centerSection.CenterSection;
import com.hs.productservice.api.proto.getcategoryshow.ProductServiceApiCategoryShow;
import com.hs.productservice.api.proto.getdetailbyid.ProductServiceApiGetDetailById;
import com.hs.productservice.api.proto.gethotspulistbypage.ProductServiceApiGetHotListByPage;
import com.hs.productservice.api.proto.getlistbypage.ProductServiceApiGetListByPage;
import com.hs.productservice.api.proto.speciaField.SpecialField;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.function.IntSupplier;
import java.util.stream.Collectors;

import static com.teldenor.standin.PlatformStandin.list;
import static com.teldenor.standin.PlatformStandin.merge;

/**
 * 商品中台替身。商品数据按 proto 字段名存放，各接口的视图都由同一份商品 JSON 填充。
 */
class ProductServiceStandin {

    private static final int SUCCESS = 200;

    private final JSONObject data;
    private final IntSupplier port;

    ProductServiceStandin(JSONObject data, IntSupplier port) {
        this.data = data;
        this.port = port;
    }

    Message categoryShowList(byte[] body) throws InvalidProtocolBufferException {
        int group = ProductServiceApiCategoryShow.GetCategoryShowListRequestDTO.parseFrom(body).getGroupid();
        JSONObject shows = new JSONObject();
        shows.put("categoryShowList", ofGroup("categories", group).stream()
                .sorted(Comparator.comparingInt(c -> c.getIntValue("sort"))).collect(Collectors.toList()));
        return ok(ProductServiceApiCategoryShow.GetCategoryShowListResponseJsonResult.newBuilder(), "data", shows);
    }

    Message centerSection(byte[] body) throws InvalidProtocolBufferException {
        int group = CenterSection.GetCenterSectionRequest.parseFrom(body).getGroup();
        return ok(CenterSection.GetCenterSectionResponse.newBuilder(), "centerSectionList", ofGroup("centerSections", group));
    }

    Message specialFieldList(byte[] body) throws InvalidProtocolBufferException {
        int group = SpecialField.GetSpeciaFieldListRequest.parseFrom(body).getGroup();
        List<JSONObject> fields = ofGroup("specials", group).stream().sorted(Comparator.comparingInt(s -> s.getIntValue("sort")))
                .map(this::specialField).collect(Collectors.toList());
        return ok(SpecialField.GetSpeciaFieldListResponse.newBuilder(), "specialFieldList", fields);
    }

    /**
     * 上架商品分页：按业务类型、展示分类、商品类型、商品名过滤
     */
    Message listByPage(byte[] body) throws InvalidProtocolBufferException {
        ProductServiceApiGetListByPage.GetListByPageRequestDTO req = ProductServiceApiGetListByPage.GetListByPageRequestDTO.parseFrom(body);
        List<JSONObject> goods = ofGroup("goods", req.getGroup()).stream()
                .filter(g -> req.getCategoryShowId() == 0 || req.getCategoryShowId() == g.getLongValue("categoryShowId"))
                .filter(g -> req.getType() == 0 || req.getType() == g.getIntValue("type"))
                .filter(g -> req.getGoodName().isEmpty() || g.getString("title").contains(req.getGoodName()))
                .collect(Collectors.toList());
        JSONObject page = new JSONObject();
        page.put("content", page(goods, req.getCurrentPage(), req.getPageSize()).stream().map(this::view).collect(Collectors.toList()));
        return ok(ProductServiceApiGetListByPage.GetListByPageResponseJsonResult.newBuilder(), "data", page);
    }

    /**
     * 热销商品分页：按销量从高到低
     */
    Message hotSpuList(byte[] body) throws InvalidProtocolBufferException {
        ProductServiceApiGetHotListByPage.GetHotSpuListRequest req = ProductServiceApiGetHotListByPage.GetHotSpuListRequest.parseFrom(body);
        List<JSONObject> hot = ofGroup("goods", req.getGroup()).stream().filter(g -> g.getBooleanValue("hot"))
                .sorted(Comparator.comparingInt(g -> -g.getIntValue("salesCount"))).collect(Collectors.toList());
        int pageSize = req.getPageSize() > 0 ? req.getPageSize() : 10;
        JSONObject page = new JSONObject();
        page.put("currentPage", Math.max(req.getCurrentPage(), 1));
        page.put("pageSize", pageSize);
        page.put("total", hot.size());
        page.put("spuList", page(hot, req.getCurrentPage(), pageSize).stream().map(this::view).collect(Collectors.toList()));
        return ok(ProductServiceApiGetHotListByPage.GetListByPageResponse.newBuilder(), "data", page);
    }

    /**
     * 商品详情；未知 id 返回成功但没有 data
     */
    Message detailById(byte[] body) throws InvalidProtocolBufferException {
        long id = ProductServiceApiGetDetailById.GetDetailByIdRequestDTO.parseFrom(body).getId();
        JSONObject goods = goods(id);
        if (goods == null) {
            return ProductServiceApiGetDetailById.GetDetailByIdResponseJsonResult.newBuilder().setStatus(SUCCESS).setMsg("成功").build();
        }
        JSONObject detail = view(goods);
        detail.put("goodsDetailOss", "http://127.0.0.1:" + port.getAsInt() + "/oss/goods/" + id + ".html");
        List<BigDecimal> upPrices = list(goods, "skuList").stream().filter(s -> s.getIntValue("status") == 1)
                .map(s -> s.getBigDecimal("price")).sorted().collect(Collectors.toList());
        BigDecimal price = goods.getBigDecimal("price");
        detail.put("skuLowestPrice", (upPrices.isEmpty() ? price : upPrices.get(0)).toPlainString());
        detail.put("skuHighestPrice", (upPrices.isEmpty() ? price : upPrices.get(upPrices.size() - 1)).toPlainString());
        JSONObject specialField = new JSONObject();
        specialField.put("specialFieldList", list(data, "specials").stream().filter(s -> goodIds(s).contains(id))
                .map(this::specialField).collect(Collectors.toList()));
        detail.put("specialField", specialField);
        return ok(ProductServiceApiGetDetailById.GetDetailByIdResponseJsonResult.newBuilder(), "data", detail);
    }

    /**
     * 专题详情：商品楼层带上商品；未知专题返回错误状态
     */
    Message specialList(byte[] body) throws InvalidProtocolBufferException {
        ProductServiceApiSpecial.SpecialListRequest req = ProductServiceApiSpecial.SpecialListRequest.parseFrom(body);
        JSONObject special = ofGroup("specials", req.getGroup()).stream()
                .filter(s -> String.valueOf(req.getSpecialId()).equals(s.getString("specialId"))).findFirst().orElse(null);
        if (special == null) {
            return ProductServiceApiSpecial.SpecialListResponse.newBuilder().setStatus(404).setMsg("专题不存在或已下线").build();
        }
        JSONObject resp = (JSONObject) special.clone();
        resp.put("detailList", list(special, "detailList").stream().map(floor -> {
            JSONObject f = (JSONObject) floor.clone();
            f.put("spuList", spus(floor));
            return f;
        }).collect(Collectors.toList()));
        resp.put("status", SUCCESS);
        resp.put("msg", "成功");
        return merge(resp, ProductServiceApiSpecial.SpecialListResponse.newBuilder()).build();
    }

    JSONObject goods(long id) {
        return list(data, "goods").stream().filter(g -> g.getLongValue("goodId") == id).findFirst().orElse(null);
    }

    /**
     * 商品的视图 JSON：列表、热销、专题商品与详情各取所需字段
     */
    private JSONObject view(JSONObject goods) {
        JSONObject view = (JSONObject) goods.clone();
        view.put("image", goods.getString("mainSquareImage"));
        view.put("groupPrice", goods.get("price"));
        view.put("saleNum", goods.getIntValue("salesCount"));
        view.put("commissionConfigVO", goods.get("extend"));
        view.put("commission", goods.get("extend"));
        return view;
    }

    private JSONObject specialField(JSONObject special) {
        JSONObject field = (JSONObject) special.clone();
        field.put("spuList", list(special, "detailList").stream().flatMap(floor -> spus(floor).stream()).collect(Collectors.toList()));
        return field;
    }

    private List<JSONObject> spus(JSONObject floor) {
        return floor.getJSONArray("goodIds") == null ? List.of() : floor.getJSONArray("goodIds").toJavaList(Long.class).stream()
                .map(this::goods).map(this::view).collect(Collectors.toList());
    }

    private static List<Long> goodIds(JSONObject special) {
        return list(special, "detailList").stream().filter(f -> f.getJSONArray("goodIds") != null)
                .flatMap(f -> f.getJSONArray("goodIds").toJavaList(Long.class).stream()).collect(Collectors.toList());
    }

    private List<JSONObject> ofGroup(String name, int group) {
        return list(data, name).stream().filter(o -> o.getIntValue("group") == group || o.getIntValue("goodGroup") == group)
                .collect(Collectors.toList());
    }

    private static List<JSONObject> page(List<JSONObject> all, int currentPage, int pageSize) {
        int size = pageSize > 0 ? pageSize : 10;
        int from = (Math.max(currentPage, 1) - 1) * size;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(from + size, all.size()));
    }

    private static <B extends Message.Builder> Message ok(B builder, String field, Object value) {
        JSONObject resp = new JSONObject();
        resp.put("status", SUCCESS);
        resp.put("msg", "成功");
        resp.put(field, value);
        return merge(resp, builder).build();
    }
}

/*
 * Fetches the display categories for the ZY goods group from the product service through a Feign
 * client and copies each protobuf entry into a ShowCategoryDetailVO. getHomeCategory builds on
 * that list and keeps only id, icon and name for the home page. Its result is held in a remote
 * JetCache entry named by GOODS_REST_CATEGORY_REDIS. getCategoryShowList itself has no cache
 * annotation, so every direct call goes to the product service.
 */
package com.teldenor.service.index;

import com.alicp.jetcache.anno.CachePenetrationProtect;
import com.alicp.jetcache.anno.CacheRefresh;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.Cached;
import com.google.common.collect.Lists;
import com.hs.productservice.api.proto.getcategoryshow.ProductServiceApiCategoryShow;
import com.teldenor.constant.goods.GoodsRedisConstant;
import com.teldenor.feign.third.product.GoodParcelPlatformFeign;
import com.teldenor.pojo.enums.CodeEnums;
import com.teldenor.pojo.response.goods.showCategory.ShowCategoryDetailVO;
import com.teldenor.pojo.response.index.categoryandadv.IndexGoodCategoryVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 商品分类标签service
 */
@Service
public class CategoryService {

    private static final Logger log = LoggerFactory.getLogger(CategoryService.class);

    @Autowired
    GoodParcelPlatformFeign goodParcelPlatformFeign;


    /**
     * JetCache keeps the list for 30 seconds and reloads it every 5 seconds, with a 5-second lock
     * for that reload. Penetration protection lets concurrent misses load the value once instead
     * of each calling the product service.
     */
    @Cached(name = GoodsRedisConstant.GOODS_REST_CATEGORY_REDIS, cacheType = CacheType.REMOTE, expire = 30)
    @CachePenetrationProtect
    @CacheRefresh(refresh = 5, refreshLockTimeout = 5)
    public List<IndexGoodCategoryVO> getHomeCategory() {
        List<ShowCategoryDetailVO> showCategoryDetailList = getCategoryShowList();
        List<IndexGoodCategoryVO> returnList = Lists.newArrayList();

        if (showCategoryDetailList != null) {
            IndexGoodCategoryVO categoryShowVO = null;
            for (ShowCategoryDetailVO vo : showCategoryDetailList) {
                categoryShowVO = new IndexGoodCategoryVO();

                // The id is turned into its decimal text, so an id of 42 is stored as "42".
                categoryShowVO.setCategoryShowId(String.valueOf(vo.getCategoryShowId()));
                categoryShowVO.setIcon(vo.getIcon());
                categoryShowVO.setName(vo.getName());

                returnList.add(categoryShowVO);
            }
        }

        return returnList;
    }



    /**
     * 获取中台展示分类
     * @return
     */
    public List<ShowCategoryDetailVO> getCategoryShowList() {
        log.info("=========获取展示分类getCategoryShowList=====");
        // 请求参数构建
        ProductServiceApiCategoryShow.GetCategoryShowListRequestDTO dto = buildGetCategoryShowListRequestDTO(ShopService.GOOD_GROUP_ZY);
        // 调用服务
        ProductServiceApiCategoryShow.GetCategoryShowListResponseJsonResult result = goodParcelPlatformFeign
                .getCategoryShowListById(dto);
        // A non-success status only logs a warning. Parsing then goes on with whatever data the
        // result carries, so the caller cannot tell this case apart from an empty list.
        if (result.getStatus() != CodeEnums.SUCCESS.getCode()) {
            log.warn("请求中台展示分类失败, dto:{},response:{}", dto.toString(), result != null ? result.getMsg() : null);
        }
        List<ShowCategoryDetailVO> resultList = Lists.newArrayList();
        // 解析响应结果
        ProductServiceApiCategoryShow.CategoryShowListVO categoryShowListVO = result.getData();
        if (categoryShowListVO != null) {
            List<ProductServiceApiCategoryShow.CategoryShowVO> shows = categoryShowListVO.getCategoryShowListList();
            if (!CollectionUtils.isEmpty(shows)) {
                // Copies the entries in the order the service sent them, field by field. The
                // upstream isEnabled flag goes into isEnable.
                shows.stream().forEach(s -> {
                    ShowCategoryDetailVO showDetailVO = new ShowCategoryDetailVO();
                    showDetailVO.setCategoryShowId(s.getCategoryShowId());
                    showDetailVO.setCategoryList(s.getCategoryList());
                    showDetailVO.setName(s.getName());
                    showDetailVO.setIcon(s.getIcon());
                    showDetailVO.setBigImage(s.getBigImage());
                    showDetailVO.setRemark(s.getRemark());
                    showDetailVO.setSort(s.getSort());
                    showDetailVO.setIsEnable(s.getIsEnabled());
                    showDetailVO.setType(s.getType());
                    resultList.add(showDetailVO);
                });
            }

        } else {
            log.warn("中台请求的展示分类返回，CategoryShowListVO 为null");
        }
        return resultList;
    }

    /**
     * 获取展示分类集合必要参数构建
     * @param goodGroup
     * @return
     */
    private ProductServiceApiCategoryShow.GetCategoryShowListRequestDTO buildGetCategoryShowListRequestDTO(Integer goodGroup) {
        // The request carries only the goods group id. Callers in this service always pass the ZY
        // group.
        return ProductServiceApiCategoryShow.GetCategoryShowListRequestDTO.newBuilder()
                .setGroupid(goodGroup)
                .build();
    }

}

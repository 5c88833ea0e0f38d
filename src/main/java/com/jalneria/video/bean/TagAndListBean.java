/*
 * Holds the state of one list tab: its tab configuration, the current page (starting at 1), a
 * last-page flag, the VIP, banner and three playlet lists, and the adapter bound to the tab. Each
 * list getter returns a new empty list when its field is null. That list is not stored, so items
 * added to it are lost until the matching setter is called. The class only stores these values; it
 * does not load pages or advance curPage.
 */
package com.jalneria.video.bean;

import com.jalneria.video.adapter.RecomedListAdapterNew;
import com.jalneria.video.model.BannerBean;
import com.jalneria.video.model.FlagData;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.model.VIPListData;

import java.util.ArrayList;
import java.util.List;

public class TagAndListBean {

    private FlagData tabCofig;

    /**
     * Starts at 1, not 0; callers change it only through setCurPage.
     */
    private int curPage = 1;

    /**
     * A boxed Boolean: after setLastPage(null), getLastPage returns null, and unboxing that result
     * throws NullPointerException.
     */
    private Boolean isLastPage = false;

    //VIP列表
    private List<VIPListData> vipListBeans;

    //轮播
    private List<BannerBean> bannerBeans;

    //第一个list
    private List<PlayletModel> playletBeansOne;

    //第二个list
    private List<PlayletModel> playletBeansTwo;

    //第三个list
    private List<PlayletModel> playletBeansThree;

    /**
     * Keeps a reference to the adapter, so the view it is bound to stays reachable for as long as
     * this object is.
     */
    private RecomedListAdapterNew mAdapter;

    public FlagData getTabCofig() {
        return tabCofig;
    }

    public void setTabCofig(FlagData tabCofig) {
        this.tabCofig = tabCofig;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public Boolean getLastPage() {
        return isLastPage;
    }

    public void setLastPage(Boolean lastPage) {
        isLastPage = lastPage;
    }

    public List<VIPListData> getVipListBeans() {
        return vipListBeans == null ? new ArrayList<>() : vipListBeans;
    }

    public void setVipListBeans(List<VIPListData> vipListBeans) {
        this.vipListBeans = vipListBeans;
    }

    public List<BannerBean> getBannerBeans() {
        return bannerBeans == null ? new ArrayList<>() : bannerBeans;
    }

    public void setBannerBeans(List<BannerBean> bannerBeans) {
        this.bannerBeans = bannerBeans;
    }

    public List<PlayletModel> getPlayletBeansOne() {
        return playletBeansOne == null ? new ArrayList<>() : playletBeansOne;
    }

    public void setPlayletBeansOne(List<PlayletModel> playletBeansOne) {
        this.playletBeansOne = playletBeansOne;
    }

    public List<PlayletModel> getPlayletBeansTwo() {
        return playletBeansTwo == null ? new ArrayList<>() : playletBeansTwo;
    }

    public void setPlayletBeansTwo(List<PlayletModel> playletBeansTwo) {
        this.playletBeansTwo = playletBeansTwo;
    }

    public List<PlayletModel> getPlayletBeansThree() {
        return playletBeansThree == null ? new ArrayList<>() : playletBeansThree;
    }

    public void setPlayletBeansThree(List<PlayletModel> playletBeansThree) {
        this.playletBeansThree = playletBeansThree;
    }


    public RecomedListAdapterNew getAdapter() {
        return mAdapter;
    }

    public void setAdapter(RecomedListAdapterNew mAdapter) {
        this.mAdapter = mAdapter;
    }
}

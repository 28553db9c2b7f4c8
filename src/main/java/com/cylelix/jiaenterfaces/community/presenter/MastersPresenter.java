/*
 * Loads teacher lists and teacher tag lists for CommunityMasterFragment and pushes the results
 * back into that fragment. Every request is subscribed on the io scheduler and observed on the
 * main thread, and every callback closes the fragment's progress dialog, on success or failure.
 * Paged results and search results both land in onLoadMasters, while tags go to displayMarks;
 * loadData and onDestroy from BasePresenter do nothing here.
 */
package com.cylelix.jiaenterfaces.community.presenter;

import com.cylelix.jiaenterfaces.base.BasePresenter;
import com.cylelix.jiaenterfaces.community.bean.Master;
import com.cylelix.jiaenterfaces.community.bean.MasterData;
import com.cylelix.jiaenterfaces.community.bean.MasterMark;
import com.cylelix.jiaenterfaces.community.ui.fragment.CommunityMasterFragment;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityMoudel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MastersPresenter implements BasePresenter {

    /**
     * The fragment itself acts as the view; every callback below calls straight into it.
     */
    private CommunityMasterFragment context;

    public MastersPresenter(CommunityMasterFragment fragment) {
        this.context = fragment;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * 分页加载名师列表，每页 20 条
     */
    public void getMasters(int pageNum,String searchKey,String mark,boolean isRefresh,int sortType) {
        // Only a refresh shows the dialog, so paging further does not block the screen, yet both
        // the success and the failure path close it either way.
        if (isRefresh) {
            context.showProgressDialog();
        }

        // The page size is fixed at 20 and sortType is sent as its decimal string, so sortType 2
        // becomes "2".
        CommunityMoudel.getService().getMasterData(
                pageNum,20,searchKey,
                mark,""+sortType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<MasterData>() {
                    @Override
                    public void handleSuccess(MasterData data) {
                        context.closeProgressDialog();
                        // A null list is treated like a failed load and the fragment gets
                        // onLoadMastersFailed; an empty list still goes to onLoadMasters.
                        ArrayList<Master> list = (ArrayList<Master>) data.getList();
                        if(list!=null){
                            context.onLoadMasters(list);
                        }else{
                            context.onLoadMastersFailed();
                        }

                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg,code);
                        context.closeProgressDialog();
                        context.onLoadMastersFailed();

                    }
                });
    }

    /**
     * Search always shows the dialog. On a null result or a failure the fragment only sees the
     * dialog close; no onLoadMastersFailed callback is sent from this path.
     */
    public void searchMasters(String mark,String searchKey){
        context.showProgressDialog();

        CommunityMoudel.getService().searchMaster(mark,searchKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ArrayList<Master>>() {
                    @Override
                    public void handleSuccess(ArrayList<Master> data) {
                        context.closeProgressDialog();
                        if(data!=null){
                            context.onLoadMasters(data);
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg,code);
                        context.closeProgressDialog();

                    }
                });

    }

    /**
     * 获取名师标签列表
     */
    public void  getMasterMarks(){

        // Tags are requested with an empty string argument; a null result or a failure just closes
        // the dialog without calling displayMarks.
        context.showProgressDialog();
        //请求多返回泛型是ArrayList
        CommunityMoudel.getService().getMasterMarks("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ArrayList<MasterMark>>() {
                    @Override
                    public void handleSuccess(ArrayList<MasterMark> data) {
                        context.closeProgressDialog();
                        if(data!=null){
                            context.displayMarks(data);

                        }
                    }
                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg,code);
                        context.closeProgressDialog();
                    }
                });
    }

}

/*
 * Supplies the content screen's data from two sources: a remote service, reached through Service,
 * and the local category table in PtDatabase. getCategoriesByNet copies remote categories into the
 * database, adding only ids not already stored. The Single methods read categories back on the
 * SQLite executor and treat an empty result as an error. The two resource methods return the
 * service's Flowables unchanged, so the callers choose where they run.
 */
package com.zaltalor.mobileprint.fragment.content;

import com.zaltalor.mobileprint.bean.ContentBean;
import com.zaltalor.mobileprint.bean.HttpBean;
import com.zaltalor.mobileprint.bean.ListInfoBean;
import com.zaltalor.mobileprint.bean.ResourceBean;
import com.zaltalor.mobileprint.network.HttpMap;
import com.zaltalor.mobileprint.network.Service;

import db.CategoriesBean;
import db.PtDatabase;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ixteMex.subscriber.SimpleSubscriber;

import utils.ExecutorsUtils;

public class ContentModel {

    private final Service service = new Service();

    public void getCategoriesByNet() {
        HttpMap map = new HttpMap();
        map.put("type", "resource");
        // Results are handled on the SQLite executor so that the database lookups and inserts stay
        // off the main thread.
        service.categories(map).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(ExecutorsUtils.getInstance().getExecutorService("SQLITE_EXECUTORS")))
                .subscribe(new SimpleSubscriber<List<CategoriesBean>>() {
                    @Override
                    public void onNext(List<CategoriesBean> data) {
                        for (CategoriesBean categoriesBean : data) {
                            CategoriesBean ofresult = PtDatabase.getInstance().categoriesDao().getCategoriesById(categoriesBean.getId());
                            // Existing rows are left as they are, so a category that changed on
                            // the server keeps its stored fields.
                            if (ofresult == null) {
                                PtDatabase.getInstance().categoriesDao().insert(categoriesBean);
                            }
                        }
                    }
                });
    }

    public Flowable<ListInfoBean<ResourceBean>> getResourceList(String id) {
        HttpMap map = new HttpMap();
        map.put("category_id", id);
        return service.resources(map);
    }

    public Flowable<ContentBean> getResource(String id) {
        HttpMap map = new HttpMap();
        return service.resourceDetail(id, map);
    }

    public Single<List<CategoriesBean>> getCategoriesByDb() {
        return Single.create(new SingleOnSubscribe<List<CategoriesBean>>() {
            @Override
            public void subscribe(SingleEmitter<List<CategoriesBean>> emitter) throws Exception {
                // Depth 0 selects the categories used as tabs.
                List<CategoriesBean> data = PtDatabase.getInstance().categoriesDao().getListByDepth(0);
                if (data.size() > 0) {
                    emitter.onSuccess(data);
                } else {
                    // An empty table is reported as an error, so subscribers never get an empty
                    // list through onSuccess.
                    emitter.onError(new Exception(""));
                }
            }
        }).subscribeOn(Schedulers.from(ExecutorsUtils.getInstance().getExecutorService("SQLITE_EXECUTORS")))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The position is only carried through as the bean's code, so the caller can tell which tab
     * the result was requested for.
     */
    public Single<HttpBean<List<CategoriesBean>>> getCategoriesById(String id, int position) {
        return Single.create(new SingleOnSubscribe<HttpBean<List<CategoriesBean>>>() {
            @Override
            public void subscribe(SingleEmitter<HttpBean<List<CategoriesBean>>> emitter) throws Exception {
                HttpBean<List<CategoriesBean>> bean = new HttpBean<>();
                bean.setCode(position);
                List<CategoriesBean> data = PtDatabase.getInstance().categoriesDao().getListById(id);
                bean.setData(data);
                if (data.size() > 0) {
                    emitter.onSuccess(bean);
                } else {
                    emitter.onError(new Exception(""));
                }
            }
        }).subscribeOn(Schedulers.from(ExecutorsUtils.getInstance().getExecutorService("SQLITE_EXECUTORS")));
    }

    /**
     * Extends a stored category with its fetched resource list, which is filled in later by the
     * fragment.
     */
    public class CategoriesBeanEx extends CategoriesBean {
        private ListInfoBean<ResourceBean> resourceBeans;

        public ListInfoBean<ResourceBean> getResourceBeans() {
            return resourceBeans;
        }

        public void setResourceBeans(ListInfoBean<ResourceBean> resourceBeans) {
            this.resourceBeans = resourceBeans;
        }
    }
}

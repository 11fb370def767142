package com.peldatia.android.moot.entity.board;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.databinding.BaseObservable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Maybe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Shares one Post's state across several PostModel wrappers. Models are keyed by "<model
 * class>_in_<parent class>", so one post shown in different places gets one LiveData per
 * placement.
 */
public class PostViewModel<UM extends PostViewModel.PostModel> extends AndroidViewModel implements Observer<UM> {

    private Post post;
    private Logger logger = Logger.forTag("PostViewModel");
    private CompositeDisposable disposables = new CompositeDisposable();


    private androidx.databinding.Observable.OnPropertyChangedCallback propertyChangedCallback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
        private ObservableEmitter<PostModel> emitter;

        @Override
        public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
            if (!(sender instanceof PostModel)) {
                return;
            }

            PostModel model = (PostModel) sender;

            // emitter는 최초 변경 시에 한 번만 만든다
            if (emitter == null) {
                // The emitter is set synchronously inside create() once subscribed, so it is
                // non-null by the time onNext runs below. The 10 ms operator on the chain
                // coalesces bursts of property changes before other models are told.
                disposables.add(Observable.<PostModel>create(newEmitter -> setEmitter(newEmitter))
                        .debounce(10L, TimeUnit.MILLISECONDS)
                        .subscribe(updatedModel -> notifyDataPropertyChanged(updatedModel), ApiCallExceptionHandler::new));
            }

            emitter.onNext(model);
        }

        private void setEmitter(ObservableEmitter emitter) throws Exception {
            this.emitter = emitter;
        }

        private void notifyDataPropertyChanged(final PostModel updatedPostModel) throws Exception {
            notifyAllModels(updatedPostModel);
        }

        private void notifyAllModels(final PostModel updatedPostModel) {
            // Every key is visited, including the sender's own; updateModelProperty re-emits only
            // when the class names match.
            subscribeUntilDone(Observable.fromIterable(((AbstractMap<String, MutableLiveData<UM>>) models).keySet())
                    .observeOn(AndroidSchedulers.mainThread()),
                    modelKey -> updateModelProperty(updatedPostModel, modelKey), throwable -> handleError(throwable));
        }

        private void updateModelProperty(PostModel updatedPostModel, String modelKey) throws Exception {
            if (models.get(modelKey) != null && models.get(modelKey).getValue() != null) {
                // The callback is removed while updating so that updatePost and the LiveData set
                // do not re-enter onPropertyChanged and loop.
                models.get(modelKey).getValue().removeOnPropertyChangedCallback(propertyChangedCallback);
                models.get(modelKey).getValue().updatePost(updatedPostModel.getPost());

                //동일한 모델클래스 타입이면 반영
                if (StringUtils.isEqual(models.get(modelKey).getValue().getClass().getSimpleName(), updatedPostModel.getClass().getSimpleName())) {
                    models.get(modelKey).setValue(models.get(modelKey).getValue());
                }
                // The callback is re-added only after the update, and only for entries with a
                // non-null value.
                models.get(modelKey).getValue().addOnPropertyChangedCallback(propertyChangedCallback);
            }
        }

        private void handleError(Throwable throwable) throws Exception {
            new ApiCallExceptionHandler(throwable) {
                @Override
                public void logError(String tag, Throwable throwable) {
                    logger.error("PostViewModel notifyDataPropertyChanged1", throwable);
                }
            };
        }
    };

    /**
     * 각 포스팅 번호에 해당하는 모델은 여러개가 나올 수 있음
     */
    private ConcurrentHashMap<String, MutableLiveData<UM>> models = new ConcurrentHashMap<>();

    public PostViewModel(Application application) {
        super(application);
    }

    /**
     * activity가 유효하고 postNo가 있으면 postNo를 key로 ViewModelProvider에서 동일 vm을 얻는다
     * @param modelClass : 1개의 Post에 여러개의 모델이 나올 수 있으므로 모델 key를 만들때 이를 아울러서 처리
     */
    public static <UM extends PostModel> PostViewModel create(final Activity activity, UM createModel, Class<?> modelClass) {
        PostViewModel vm;

        //액티비티가 사라졌거나(activity.isFinishing), null이거나, 어플리케이션이 null이면 vm은 이 뷰의 로컬인스턴스가 된다
        if (activity instanceof FragmentActivity && !activity.isFinishing() && activity.getApplication() != null) {
            if (createModel != null && createModel.getPost() != null && createModel.getPost().getPostNo() != 0) {
                try {
                    // Activity.getApplication() goes to the factory only the first time; later
                    // calls reuse the factory from that first call.
                    // Lists build their rows on their own threads and the activity's store is no
                    // concurrent map: two lookups at once make two view models for a post, and the
                    // second replaces the first, clearing it before its model is registered.
                    synchronized (activity) {
                        vm = new ViewModelProvider((FragmentActivity) activity, PostViewModelFactory.getInstance(activity.getApplication()))
                                .get(String.valueOf(createModel.getPost().getPostNo()), PostViewModel.class).setModel(createModel, modelClass);
                    }
                } catch (Exception e) {
                    Logger.forTag("PostViewModel").error("materclass = "+modelClass.getSimpleName(), e);
                    vm = new PostViewModel(ApplicationHolder.getApplication()).setModel(createModel, modelClass);
                }
            } else {
                vm = new PostViewModel(ApplicationHolder.getApplication()).setModel(createModel, modelClass);
            }
        } else {
            vm = new PostViewModel(ApplicationHolder.getApplication()).setModel(createModel, modelClass);
        }

        return vm;
    }


    /**
     * Registering is asynchronous, on the one thread getModel looks models up on, so a getModel
     * after this finds the model. On the main looper the result is delivered on a background
     * scheduler, not the main thread. The post is taken at once: a list card keys itself by
     * getPost as soon as it is built.
     */
    public PostViewModel setModel(final UM createModel, Class<?> modelClass) {

        this.post = createModel.getPost();
        // 1. obtain the posting model for the key and apply it
        subscribeUntilDone(Single.just(makeKey((Class<UM>) createModel.getClass(), modelClass))
                .subscribeOn(Schedulers.single())
                .map(key -> obtainModel(createModel, key))
                .observeOn(Looper.myLooper() == Looper.getMainLooper() ? Schedulers.io() : AndroidSchedulers.mainThread())
                .toObservable(),
                postModel -> applyModel(createModel, modelClass, postModel), throwable -> handleSetModelError(throwable));
        return this;
    }

    /**
     * Like disposables.add(source.subscribe(next, error)), but the subscription leaves the
     * composite once it ends, so repeated setModel calls and notifications do not pile up in it
     * until the view model is cleared.
     */
    private <T> void subscribeUntilDone(Observable<T> source, Consumer<? super T> next, Consumer<? super Throwable> error) {
        DisposableObserver<T> observer = new DisposableObserver<T>() {
            @Override
            public void onNext(T value) {
                try {
                    next.accept(value);
                } catch (Throwable throwable) {
                    dispose();
                    onError(throwable);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                disposables.delete(this);
                try {
                    error.accept(throwable);
                } catch (Throwable inner) {
                    RxJavaPlugins.onError(inner);
                }
            }

            @Override
            public void onComplete() {
                disposables.delete(this);
            }
        };
        disposables.add(observer);
        source.subscribe(observer);
    }

    /**
     * Only the first model for a key is stored. Later calls reuse that LiveData, and applyModel
     * then replaces its value.
     */
    private MutableLiveData obtainModel(PostModel createModel, String key) throws Exception {
        // 2. get and return the model matched with the model key

        //callback이 중복 등록되지 않도록 제거 후 다시 등록한다
        createModel.removeOnPropertyChangedCallback(propertyChangedCallback);
        createModel.addOnPropertyChangedCallback(propertyChangedCallback);

        MutableLiveData modelW;
        if (models.get(key) != null) {
            modelW = models.get(key);
        } else {
            modelW = new MutableLiveData<>(createModel);
            models.put(key, (MutableLiveData<UM>) modelW);
        }
        return modelW;
    }

    private void applyModel(PostModel createModel, Class modelClass, MutableLiveData modelW) throws Exception {
        // 3. set new model (from the io scheduler when registered on the main looper: posted)
        modelW.postValue(createModel);

        //note: post data notify
        notifyAllModelsChanged(makeKey((Class<UM>) createModel.getClass(), modelClass));
    }

    private void handleSetModelError(Throwable throwable) throws Exception {
        new ApiCallExceptionHandler(throwable) {
            @Override
            public void logError(String tag, Throwable throwable) {
                logger.error("PostViewModel setModel", throwable);
            }
        };
    }


    /**
     * @param modelKey 이미 사용된 key값
     */
    // 6. notify to all models of post data change
    private void notifyAllModelsChanged(String modelKey) {
        subscribeUntilDone(Observable.fromIterable(((AbstractMap<String, MutableLiveData<UM>>) models).keySet())
                .observeOn(AndroidSchedulers.mainThread()),
                updateModelKey -> notifyModelChanged(modelKey, updateModelKey), throwable -> logNotifyModelError(throwable));
    }

    private void notifyModelChanged(final String usedModelKey, final String finalUpdateModelKey) throws Exception {
        // The key just used is skipped. Its LiveData was set directly in applyModel.
        if (!StringUtils.isEqual(usedModelKey,finalUpdateModelKey) && models.get(finalUpdateModelKey) != null) {
            if (models.get(finalUpdateModelKey).getValue() != null) {
                models.get(finalUpdateModelKey).getValue().removeOnPropertyChangedCallback(propertyChangedCallback);
                models.get(finalUpdateModelKey).getValue().updatePost(post);
                models.get(finalUpdateModelKey).setValue(models.get(finalUpdateModelKey).getValue());
                models.get(finalUpdateModelKey).getValue().addOnPropertyChangedCallback(propertyChangedCallback);
            }
        }
    }

    private void logNotifyModelError(Throwable throwable) throws Exception {
        new ApiCallExceptionHandler(throwable) {
            @Override
            public void logError(String tag, Throwable throwable) {
                logger.error("PostViewModel notifyDataModelChanged2", throwable);
            }
        };
    }


    // 7. retrieve updated model
    public MutableLiveData<UM> getModel(Class<UM> modelClass, Class<?> parentModelClass) {
        try {
            return Single.just(makeKey(modelClass, parentModelClass))
                    .subscribeOn(Schedulers.single())
                    .flatMapMaybe(key -> Maybe.fromCallable(() -> findModel(key)))
                    .blockingGet();
        } catch (Exception e) {
            throw e;
        }
    }

    private MutableLiveData findModel(String key) throws Exception {
        return models.get(key);
    }

    private String makeKey(Class<UM> modelClass, Class<?> parentModelClass) {
        // Only simple class names are used, so classes with the same simple name in different
        // packages share a key. Example: "FeedModel_in_BoardFragment".
        return String.format("%1$s_in_%2$s", modelClass.getSimpleName(), parentModelClass.getSimpleName());
    }

    public Post getPost() {
        return post;
    }

    @Override
    protected void onCleared() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onCleared();
    }

    @Override
    public void onChanged(UM mWrapper) {
        // Throws if the model's post is null.
        Logger.forTag("PostViewModel").d("getInstance postNo= " + mWrapper.getPost().getPostNo() + ", title= " + mWrapper.getPost().getTitle());
    }

    /**
     * PostViewModel에서 공유할 모델의 구현체
     */
    public static abstract class PostModel extends BaseObservable {
        protected Post post;

        public PostModel(Post post) {
            this.post = post;
        }

        public Post getPost() {
            return post;
        }

        /**
         * Package-private and final, so only PostViewModel can merge posts. With no post yet, the
         * new post is adopted and onPostUpdated is not called. A null newPost leaves fields
         * unchanged but still calls onPostUpdated.
         */
        final void updatePost(Post newPost) {
            if (post == null) {
                post = newPost;
                return;
            }

            // 기존 post에는 viewer와 카운트만 반영한다
            if (newPost != null) {
                post.setViewer(newPost.getViewer());
                post.setDislikeCount(newPost.getDislikeCount());
                post.setLikeCount(newPost.getLikeCount());
                post.setCommentCount(newPost.getCommentCount());
            }

            onPostUpdated(post);
        }

        /**
         * Hook for subclasses to refresh derived bindable fields after a merge. The default does
         * nothing.
         */
        public void onPostUpdated(Post post) {

        }

    }

    /**
     * factory 인스턴스는 static 인스턴스로 관리된다
     */

    public static class PostViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {

        private static PostViewModelFactory instance;

        /**
         * Lazy singleton with no synchronization. The first Application passed is kept for the
         * life of the process.
         */
        public static PostViewModelFactory getInstance(Application mApplication) {
            if (instance == null) {
                instance = new PostViewModelFactory(mApplication);
            }

            return instance;
        }


        private PostViewModelFactory(Application application) {
            super(application);
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return super.create(modelClass);
        }
    }
}

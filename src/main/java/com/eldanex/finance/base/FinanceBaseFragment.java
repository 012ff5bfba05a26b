/*
 * Runs an older fragment's lifecycle. In onCreateView the binding class named by the subclass's
 * type argument is inflated by reflection. initView() follows in onViewCreated, and loadData()
 * runs once per view, either there or at the first onResume. The loaded flag, shared by
 * onViewCreated, onResume and onDestroyView, decides whether a resume loads the data or calls
 * onUserVisible(). Each lifecycle callback pushes its event into a BehaviorSubject, and
 * obtainPresenter() ends composed streams when DESTROY arrives.
 */
package com.eldanex.finance.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.event.CodedValue;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the older fragments that bind their views through view binding: the binding named by
 * the type argument is inflated, then initView(); loadData() runs when the view is made, or, with
 * lazy loading (the default), the first time the fragment is shown. Requests composed with
 * obtainPresenter() end when the fragment is destroyed.
 */
public abstract class FinanceBaseFragment<T extends ViewBinding> extends Fragment
        implements View.OnClickListener, ContextProvider {
    protected T binding;
    protected Context context;
    protected boolean needRefresh;
    /**
     * True once loadData() has run for the current view; onDestroyView clears it so that a rebuilt
     * view loads again.
     */
    private boolean loaded;
    /**
     * A BehaviorSubject hands each new subscriber the latest event, and bindUntilEvent waits on it
     * for DESTROY.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        // onDestroy asks isEventBusEnabled() again to decide whether to unregister, so its answer
        // must not change over the fragment's life.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only a direct subclass written as FinanceBaseFragment<SomeBinding> has a parameterized
        // generic superclass. Otherwise the super view is used and binding stays null.
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        try {
            Class<?> cls = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) with
            // attachToParent false, because the fragment manager adds the returned root to the
            // container itself.
            binding = (T) cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initView();
        // Without lazy loading the data loads here, and loaded is set first, so the resume that
        // follows calls onUserVisible() instead of loading a second time.
        if (!isLazyLoadEnabled()) {
            loaded = true;
            loadData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // With lazy loading, the first resume after the view is made loads the data. Later
        // resumes, such as coming back from another screen, call onUserVisible().
        if (!loaded) {
            loaded = true;
            loadData();
        } else {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
        // Reset after the view is gone, so that a new view for the same fragment loads its data
        // again.
        loaded = false;
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected void initView() {
    }

    protected void loadData() {
    }

    /**
     * Reloads the fragment; each fragment says what that takes.
     */
    public void initialize() {
    }

    /**
     * Called each time the fragment is shown again after its first load.
     */
    protected void onUserVisible() {
    }

    /**
     * Overriding this to return false moves the first loadData() from the first resume to
     * onViewCreated.
     */
    public boolean isLazyLoadEnabled() {
        return true;
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(CodedValue event) {
        if (event != null) {
            handleEvent(event);
        }
    }

    protected void handleEvent(CodedValue event) {
    }

    @Override
    public void onClick(View v) {
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public <R> LifecycleTransformer<R> obtainPresenter() {
        // Composed streams survive onDestroyView and end only at DESTROY, which onDestroy emits.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY);
    }
}

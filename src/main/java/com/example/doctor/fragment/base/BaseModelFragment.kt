package com.example.doctor.fragment.base

import DirectOffice.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Subclasses supply a layout and three hooks. onViewCreated runs them in a fixed order: initView,
 * then observeModel, then initData.
 */
abstract class BaseModelFragment : Fragment() {
    /**
     * The first read throws if the fragment is not attached to an activity. After that, the lazy
     * value is kept. Its JVM getter is getContext_2, so it does not clash with Fragment.getContext().
     */
    @get:JvmName("getContext_2")
    val context: FragmentActivity by lazy { activity!! }

    /**
     * This is set only in onCreateView, so initTitle must not be called before the view is
     * created.
     */
    lateinit var root: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(getLayoutId(), container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound before observers are registered, and observers are registered before any
        // data is loaded.
        initView()
        observeModel()
        initData()
    }

    protected abstract fun getLayoutId(): Int

    protected abstract fun initView()

    protected abstract fun observeModel()

    protected open fun initData() {

    }

    /**
     * The layout must contain views with the ids back and titleName. Otherwise findViewById
     * returns null and this throws.
     */
    fun initTitle(title: String) {
        root.findViewById<ImageView>(R.id.back).visibility = View.GONE
        root.findViewById<TextView>(R.id.titleName).text = title
    }
}

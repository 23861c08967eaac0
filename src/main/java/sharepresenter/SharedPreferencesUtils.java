/*
 * Wraps one private SharedPreferences file named "data" for typed values, removal, lookup and
 * Java-serialized objects stored as Base64 strings. setParam and getParam pick the editor or
 * getter method from the runtime class name of the value or default, so a value must be read back
 * with a default of the same boxed type it was written with. Writes from setParam and putBean
 * commit synchronously, while remove and clear go through the nested compat helper, which calls
 * apply by reflection and falls back to commit. The permission-flag helpers build on contains,
 * getParam and setParam.
 */
package sharepresenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * SharedPreferences工具类
 * - 持久化存储所有键值数据（存储格式以 key-value 方式）；
 *commit()是同步向 SharedPreferences 提交数据，直接更新到内存以及文件中；
 *apply()是异步向 SharedPreferences 提交数据，这个函数就是将本次更新提交到内存中，再异步全面更新到文件中，函数没有返回值。
 */
public class SharedPreferencesUtils {

    /**
     * BuglyUtils opens the same "data" file by name, so keys from both classes share one store.
     */
    private static final String FILE_NAME = "data";
    /**
     * Values saved by setShowPermissionFlag; 0 is also what getShowPermissionFlag returns when no
     * flag is stored.
     */
    public static final int PermissionNeverShow = 0;
    public static final int PermissionRejectByUser = 1;
    public static final int PermissionKnownByUser = 2;

    public static final String prefRequestLocationKey = "HasShowRequestLocationKey";
    public static final String prefRequestManageStorageKey = "HasShowRequestManageStorageKey";

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法

     * @param key 存数据的key
     * @param object 具体的值
     */
    public static void setParam(Context context,String key, Object object){

        // A null object throws NullPointerException here; types other than the five boxed ones
        // match no branch, so commit runs with nothing written.
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        //根据获得类型进行存储数据
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        }
        else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        editor.commit();
        //插入数据之后一定要使用edit.commit()方法提交
    }

    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     *
     * @param key
     *
     * --------------
     * 根据传进的值（defaultObject）判断类型,再调用相应的方法进行操作
     */
    public static Object getParam(Context context,String key, Object defaultObject){

        // If the stored value's type differs from the default's, the SharedPreferences getter
        // throws ClassCastException; for example an int saved by setParam must be read with an
        // Integer default.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {

            return sp.getInt(key, (Integer) defaultObject);//填默认值
        } else if ("Boolean".equals(type)) {

            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {

            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {

            return sp.getLong(key, (Long) defaultObject);
        }

        // Reached only for a default whose class is none of the five handled types; a null default
        // throws before this.
        return null;
    }

    /**
     * 移除某个key值已经对应的值
     *
     * @param key
     */
    public static void remove(Context context,String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        // Asynchronous when apply is found, so a read right after removal sees the in-memory
        // change while the file may lag.
        SharedPreferencesCompat.apply(editor);

    }


    /**
     * 清除所有数据
     */
    public static void clear(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }



    /**
     * 查询某个key是否存在
     *
     * @param key
     * @return
     */
    public static boolean contains(Context context, String key){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);

    }


    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }


    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class is first used; null if the method lookup fails.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         *
         * @return
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod(){
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         *
         * @param editor
         */
        public static void apply(SharedPreferences.Editor editor){
            try {
                if (sApplyMethod != null) {
                    // Any reflection failure falls through to the synchronous commit below, so the
                    // edit is still submitted.
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            }

            editor.commit();
        }
    }

    public static void putBean(Context mContext, String key, Object object) {
        // Only the top-level object is checked; a non-serializable field inside it makes
        // writeObject throw an IOException, which the catch below only prints, leaving the key
        // unchanged.
        if (!(object instanceof Serializable)) {
            throw new IllegalArgumentException("the obj must implement Serializble");
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // The serialized bytes are kept as a Base64 string because SharedPreferences stores no
            // raw byte arrays.
            String objectStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences preferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, objectStr).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param mContext
     * @param key
     * @return
     */
    public static Object getBean(Context mContext, String key) {
        Object obj = null;
        try {
            SharedPreferences prefs = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            String objectStr = prefs.getString(key, "");
            // An empty string stands for a missing key, since it is the default passed to
            // getString.
            if (objectStr.equals("")) {
                return null;
            }
            byte[] buffer = Base64.decode(objectStr.getBytes(), Base64.NO_PADDING);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // Any failure in decoding or deserialization is caught and printed, and null is
            // returned.
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }


    //获取权限提示
    public static int getShowPermissionFlag(Context context, String key) {
        // Checking contains first keeps a missing key at 0, PermissionNeverShow, without reading a
        // default.
        if (contains(context, key)) {
            Object o = getParam(context, key, new Integer(0));
            if (o != null) {
                return (int) o;
            }
        }
        return 0;
    }
    //保存权限提示
    public static void setShowPermissionFlag(Context context, String key, int showFlag) {
        // Boxing to Integer makes setParam store it with putInt, matching the Integer default used
        // by getShowPermissionFlag.
        SharedPreferencesUtils.setParam(context, key, new Integer(showFlag));
    }

}

package unnamed;

import java.lang.reflect.Method;

import retrofit.Callback;
import retrofit.http.POST;

public class RetrofitPathReader
{

    private static final String TAG = RetrofitPathReader.class.getSimpleName();

    public RetrofitPathReader()
    {
    }

    /**
     * Looks up method s on class2 taking (class3, Callback). class1 must be POST.class, or the
     * cast below throws.
     */
    public static String getPostPath(Class class1, String s, Class class2, Class class3)
        throws Exception
    {
        Method method = class2.getDeclaredMethod(s, new Class[] {
            class3, Callback.class
        });
        if (!method.isAnnotationPresent(class1))
        {
            // A method without the annotation gives "" rather than null.
            return "";
        } else
        {
            return ((POST)method.getAnnotation(class1)).value();
        }
    }

}

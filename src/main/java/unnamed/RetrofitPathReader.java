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
     * Looks up method methodName on service taking (bodyType, Callback). annotation must be
     * POST.class, or the cast below throws.
     */
    public static String getPostPath(Class annotation, String methodName, Class service, Class bodyType)
        throws Exception
    {
        Method method = service.getDeclaredMethod(methodName, new Class[] {
            bodyType, Callback.class
        });
        if (!method.isAnnotationPresent(annotation))
        {
            // A method without the annotation gives "" rather than null.
            return "";
        } else
        {
            return ((POST)method.getAnnotation(annotation)).value();
        }
    }

}

package cn.com.pelribex.webcy7;

import android.content.Context;
import android.widget.Toast;

import cn.com.pelribex.webcy7.base.MyApplication;

/**
 * Shows text in a single shared toast.
 */
public class ToastUtil
{

    /**
     * One toast is reused, so each call replaces the shown text instead of queueing another toast.
     */
    private static Toast toast;

    /**
     * When false, every show call does nothing.
     */
    private static boolean enabled = true;


    /**
     * Shows the text in the shared toast, which is created from the application context.
     *
     * @param context not used; the application context is used instead
     * @param text    Text to use in the toast
     */
    @Deprecated
    public static void show(Context context, CharSequence text )
    {
        if (enabled)
        {
            if( toast == null )
            {
                // Built from the application context so the shared toast does not hold on to any
                // activity.
                toast = Toast.makeText( MyApplication.getInstance().getApplicationContext(), "", Toast.LENGTH_SHORT );
            }

            toast.setText( text );
            toast.show();
        }
    }

    public static void show( CharSequence text )
    {
        show(MyApplication.getInstance().getApplicationContext(),text);

    }
}

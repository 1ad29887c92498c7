/*
 * Creates a tile effect by reflection from its simple class name and then calls its methods
 * reflectively. loadEffect must run first, because initEffect and getEditTexts use the effectClass
 * and effectInstance it sets. Every reflective failure reaches the caller as a checked exception.
 */
package app.textstyle;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class EffectLoader
{
    public LottieAnimationView animationView;
    public LinearLayout container;
    public String effectName;
    public Object effectInstance;
    public Class effectClass;
    public Context context;


    public EffectLoader(Context context_, String effectName_, LottieAnimationView animationView_, LinearLayout container_)
    {
        context = context_;
        effectName = effectName_;
        animationView = animationView_;
        container = container_;
    }

    // getEditTexts is declared on the effect's superclass
    public List<EditText> getEditTexts() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        Method fEditTexts = effectClass.getSuperclass().getDeclaredMethod("getEditTexts");
        return (List<EditText>)fEditTexts.invoke(effectInstance);
    }

    // instantiates the effect class of the given name by reflection
    public void loadEffect() throws ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        // The name is appended to a fixed package, so an effectName of "Wave" would load the class
        // Wave from the TileEffects package.
        Class clazz = Class.forName(new StringBuilder().append("free.legend.textanimationmaker.gifmaker.Effects.TileEffects.").append(effectName).toString());
        // The effect must declare a constructor taking exactly Context, LottieAnimationView and
        // LinearLayout, in that order.
        Constructor constructor = clazz.getDeclaredConstructor(new Class[] {Context.class, LottieAnimationView.class, LinearLayout.class});
        Object instance = constructor.newInstance(new Object[] {this.context, this.animationView, this.container});
        
        // These fields are set only after construction succeeds, so a failed load keeps any
        // earlier effect.
        effectClass = clazz;
        effectInstance = instance;
    }

    public void initEffect() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        // init is looked up on the effect class itself, not on its superclass, so it must be
        // declared there.
        Method fInitEffect = effectClass.getDeclaredMethod("init");
        fInitEffect.invoke(effectInstance);
    }
}

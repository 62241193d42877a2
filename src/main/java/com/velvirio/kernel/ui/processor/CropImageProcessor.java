/*
 * Opens the uCrop cropping screen for an image Uri and hands back the Uri of the cropped PNG,
 * either through a listener or through an Rx stream. Both entry points build a UCrop request that
 * writes to a file in the activity's cache directory and check that its intent resolves to an
 * activity. They then start it through the inherited handleActivityStart with a callback that
 * reads the result code. The Rx path keeps its subject in a shared field, so the emit helpers
 * always report to the subject from the most recent Observable call.
 */
package com.velvirio.kernel.ui.processor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.Check;
import com.velvirio.kernel.activity.result.AbsActivityResultHandler;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

import java.io.File;

public class CropImageProcessor extends AbsActivityResultHandler
{

    /**
     * Reassigned on every Observable cropImage call and read only when a result arrives, so a crop
     * started earlier reports to whichever subject is newest; replay lets a subscriber that
     * attaches after an early error still receive it.
     */
    public ReplaySubject<Uri> resultSubject;

    public final UCrop createUCrop(Activity aActivity, Uri aImageUri, float aRatioX, float aRatioY,
            boolean aShowCircleLayer, boolean aFreeStyle)
    {
        // The millisecond timestamp gives each request its own output file in the cache directory.
        String fileName = "CropImage" + System.currentTimeMillis() + ".png";
        UCrop uCrop = UCrop.of(aImageUri, Uri.fromFile(new File(aActivity.getCacheDir(), fileName)));
        // A zero in either ratio skips withAspectRatio and leaves the aspect unset; the
        // reassignment keeps whatever instance withAspectRatio returns.
        if (aRatioX != 0f && aRatioY != 0f)
        {
            uCrop = uCrop.withAspectRatio(aRatioX, aRatioY);
        }
        uCrop.withOptions(createOptions(aShowCircleLayer, aFreeStyle));
        return uCrop;
    }

    public void cropImage(Activity aActivity, Uri aImageUri, float aRatioX,
            float aRatioY, boolean aShowCircleLayer, boolean aFreeStyle, boolean aShowCropGrid,
            boolean aShowCropFrame, final CropImageListener aListener)
    {
        // With a dead activity or a null listener the method returns silently, so no listener
        // method is ever called.
        if (!Check.isActivityAlive(aActivity) || aListener == null)
        {
            return;
        }
        UCrop uCrop = createFramedUCrop(aActivity, aImageUri, aRatioX, aRatioY, aShowCircleLayer,
             aFreeStyle, aShowCropGrid, aShowCropFrame);
        Intent destinationIntent = uCrop.getIntent(aActivity);
        PackageManager packageManager = AppModule.provideAppContext().getPackageManager();
        // resolveActivity yields null when nothing can handle the intent, and the else branch then
        // reports onCropError synchronously instead of starting anything.
        ComponentName resolvedComponent = destinationIntent.resolveActivity(packageManager);
        if (resolvedComponent != null)
        {
            AbsActivityResultHandler.IActivityResultCallback activityCallback =
                     new AbsActivityResultHandler.IActivityResultCallback()
            {
                @Override
                public boolean handleActivityResult(Activity aActivity, int aRequestCode,
                        int aResultCode, Intent aData)
                {
                    if (aResultCode == Activity.RESULT_OK)
                    {
                        aListener.onCropImage(UCrop.getOutput(aData));
                    } else
                    {
                        // Result codes other than RESULT_OK and UCrop.RESULT_ERROR, such as a
                        // cancel, call neither listener method.
                        if (aResultCode == UCrop.RESULT_ERROR)
                        {
                            aListener.onCropError();
                        }
                    }
                    return false;
                }
            };
            handleActivityStart(aActivity, destinationIntent, activityCallback);
        } else
        {
            aListener.onCropError();
        }
    }

    /**
     * Differs from createUCrop only in its options, which also set crop grid and crop frame
     * visibility.
     */
    public final UCrop createFramedUCrop(Activity aActivity, Uri aImageUri, float aRatioX, float aRatioY,
            boolean aShowCircleLayer, boolean aFreeStyle, boolean aShowCropGrid,
            boolean aShowCropFrame)
    {
        String fileName = "CropImage" + System.currentTimeMillis() + ".png";
        UCrop uCrop = UCrop.of(aImageUri, Uri.fromFile(new File(aActivity.getCacheDir(), fileName)));
        if (aRatioX != 0f && aRatioY != 0f)
        {
            uCrop = uCrop.withAspectRatio(aRatioX, aRatioY);
        }
        uCrop.withOptions(createFramedOptions(aShowCircleLayer, aFreeStyle, aShowCropGrid, aShowCropFrame));
        return uCrop;
    }

    public final UCrop.Options createOptions(boolean aShowCircleLayer, boolean aFreeStyle)
    {
        UCrop.Options options = new UCrop.Options();
        // PNG output matches the .png extension chosen for the destination file.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(aFreeStyle);
        options.setCircleDimmedLayer(aShowCircleLayer);
        return options;
    }

    public final UCrop.Options createFramedOptions(boolean aShowCircleLayer, boolean aFreeStyle,
            boolean aShowCropGrid, boolean aShowCropFrame)
    {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(aFreeStyle);
        options.setCircleDimmedLayer(aShowCircleLayer);
        options.setShowCropGrid(aShowCropGrid);
        options.setShowCropFrame(aShowCropFrame);
        return options;
    }

    public final void emitError()
    {
        // Without a subject nothing happens; after onError the subject is terminated, so a later
        // emitResult on it is ignored.
        if (resultSubject != null)
        {
            resultSubject.onError(new Exception());
        }
    }

    public final void emitResult(Uri aUri)
    {
        if (resultSubject != null)
        {
            // No onComplete follows, so subscribers get the Uri but the stream stays open.
            resultSubject.onNext(aUri);
        }
    }

    public Observable<Uri> cropImage(Activity aActivity, Uri aImageUri, float aRatioX, float aRatioY,
            boolean aShowCircleLayer, boolean aFreeStyle)
    {
        // Unlike the listener variant, both ratios must be nonzero here; the early error is still
        // delivered because the subject replays it to later subscribers.
        resultSubject = ReplaySubject.create();
        if (!Check.isActivityAlive(aActivity) || aRatioX == 0f || aRatioY == 0f)
        {
            emitError();
            return resultSubject;
        }
        UCrop uCrop = createUCrop(aActivity, aImageUri, aRatioX, aRatioY, aShowCircleLayer, aFreeStyle);
        Intent destinationIntent = uCrop.getIntent(aActivity);
        PackageManager packageManager = AppModule.provideAppContext().getPackageManager();
        ComponentName resolvedComponent = destinationIntent.resolveActivity(packageManager);
        if (resolvedComponent != null)
        {
            AbsActivityResultHandler.IActivityResultCallback activityCallback =
                    new AbsActivityResultHandler.IActivityResultCallback()
            {
                @Override
                public boolean handleActivityResult(Activity aActivity, int aRequestCode,
                        int aResultCode, Intent aData)
                {
                    // A null Intent, a null output Uri or any code other than RESULT_OK,
                    // cancellation included, all fall through to emitError.
                    if (aResultCode == Activity.RESULT_OK && aData != null)
                    {
                        Uri result = UCrop.getOutput(aData);
                        if (result != null)
                        {
                            emitResult(result);
                            return false;
                        }
                    }
                    emitError();
                    return false;
                }
            };
            handleActivityStart(aActivity, destinationIntent, activityCallback);
        } else
        {
            emitError();
        }
        return resultSubject;
    }

    /**
     * onCropError covers both an intent that resolves to no activity and a UCrop.RESULT_ERROR
     * result.
     */
    public interface CropImageListener
    {
        void onCropImage(Uri aImageUri);

        void onCropError();
    }

}

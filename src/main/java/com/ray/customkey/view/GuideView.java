/*
 * Shows a four-step first-run guide over the key-scheme editor. checkShow reads the persisted
 * "key_is_first" flag through SP, shows step 0 and clears the flag, so the guide appears on the
 * first call only. Each "next" button hides its own panel and calls setStep to reveal the
 * following one. The last button hides the whole guide and reveals the EditKeySchemeView, so
 * setEditKeySchemeView must be called before the user reaches that step.
 */
package com.ray.customkey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ray.customkey.R;
import com.welrarex.core.cache.SP;

public class GuideView extends RelativeLayout {
    /**
     * The four step panels, one per guide step; setStep(0..3) maps to rl11..rl14.
     */
    private View rl11,rl12,rl13,rl14;
    private EditKeySchemeView editKeySchemeView;
    public GuideView(Context context) {
        super(context);
        init(context);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.view_edit_key_guide,this);
        rl11=findViewById(R.id.rl11);
        rl12=findViewById(R.id.rl12);
        rl13=findViewById(R.id.rl13);
        rl14=findViewById(R.id.rl14);
        // All panels start hidden, so nothing shows until checkShow or setStep reveals one.
        rl11.setVisibility(GONE);
        rl12.setVisibility(GONE);
        rl13.setVisibility(GONE);
        rl14.setVisibility(GONE);
        findViewById(R.id.tvNext1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rl11.setVisibility(GONE);
                setStep(1);
            }
        });
        findViewById(R.id.tvNext2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rl12.setVisibility(GONE);
                setStep(2);
            }
        });
        findViewById(R.id.tvNext3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rl13.setVisibility(GONE);
                setStep(3);
            }
        });
        findViewById(R.id.tvNext4).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rl14.setVisibility(GONE);
                // The final step hands over to the editor; editKeySchemeView is null here unless
                // setEditKeySchemeView was called first.
                setVisibility(GONE);
                editKeySchemeView.setVisibility(VISIBLE);
            }
        });
    }
    public void setEditKeySchemeView(EditKeySchemeView editKeySchemeView)
    {
        this.editKeySchemeView=editKeySchemeView;
    }
    public boolean checkShow() {
        // The default of true makes a device with no stored flag show the guide. Writing false
        // right after showing means later calls take the else branch and keep the guide hidden.
        if(SP.getBoolean("key_is_first",true))
        {
            setVisibility(VISIBLE);
            setStep(0);
            SP.setBoolean("key_is_first",false);
            return true;
        }
        else
        {
            setVisibility(GONE);
        }
        return false;
    }
    /**
     * Only makes the requested panel visible and never hides the previous one, which is left to
     * the click handlers. Any step outside 0..3 changes nothing.
     */
    public void setStep(int step)
    {
        switch (step)
        {
            case 0:
                rl11.setVisibility(VISIBLE);
                break;
            case 1:
                rl12.setVisibility(VISIBLE);
                break;
            case 2:
                rl13.setVisibility(VISIBLE);
                break;
            case 3:
                rl14.setVisibility(VISIBLE);
                break;
        }
    }
}

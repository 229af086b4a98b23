/*
 * Package-private holder of three TextView references named like those in ReservedAdapter's row
 * holder.
 */
package com.jalbebex.research.module_material.adapter;

import android.widget.TextView;

 class ViewHolder {
    TextView head_adapter_name;
    TextView head_adapter_dash;
    TextView head_adapter_shu;
}

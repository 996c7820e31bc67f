package com.ixromex.multiserviceoperator.activity.allotment;

import com.ixromex.multiserviceoperator.activity.MainActivity;

/**
 * Description : Offers a new booking or order (taxi driver, handyman) to the driver
 */
public class AllotmentActivity extends MainActivity {
}

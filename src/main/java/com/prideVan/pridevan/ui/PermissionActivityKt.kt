package com.prideVan.pridevan.ui

/**
 * Request code that links the overlay settings result back to onActivityResult. It must not clash
 * with other request codes used by this activity.
 */
const val PERMISSION_REQUEST_CODE =
    1

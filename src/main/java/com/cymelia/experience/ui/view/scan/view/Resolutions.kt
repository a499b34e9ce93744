/*
 * Per-axis upper limits, in dpi, for the buckets used by
 * convertToResolutionFromDiscreteResolution.
 */
package com.cymelia.experience.ui.view.scan.view

enum class Resolutions(val xRawValue: Int, val yRawValue: Int) {
  DPI_100(100, 100),
  DPI_200(200, 200),
  DPI_300(300, 300),
  DPI_400(400, 400),
  DPI_600(600, 600)
}

package content

/** A product (another app) as the ad rows and the products views hand it on. */
typealias AdInfo = app.data.Product

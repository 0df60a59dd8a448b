package app.presentation.coroutines

import android.os.Bundle
import com.valtenix.lessonsinlife.presentation.viewmodel.QuoteListViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Uma rotina para recuperar as citações de uma categoria do banco de dados local. Essa
 * rotina tem um argumento vindo da navegação.
 *
 * @property viewModel Um ViewModel contendo todas as classes mínimas necessárias para carregar as
 * citações de uma determinada categoria. Objetos mínimos são: o Repositório, o argumento definindo
 * a categoria da citação (salvo um bundle) e a LiveData das citações de uma determinada categoria.
 */
class QuoteListFetchCoroutine(
        val viewModel: QuoteListViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        // Without a bundle liveData is left unchanged; getInt gives 0 when category_id is absent,
        // so category 0 is fetched.
        viewModel.savedState.get<Bundle>("bundle")?.let { bundle ->
            viewModel.liveData.value =
                    viewModel.repository.fetchByCategory(bundle.getInt("category_id"))
        }
    }
}
